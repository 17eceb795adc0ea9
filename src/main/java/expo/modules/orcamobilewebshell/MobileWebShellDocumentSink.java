package expo.modules.orcamobilewebshell;

import java.util.Map;

/**
 * Receives a document's load states, page bridge messages and offered external links. Declared in
 * Java so the view (Map<String, Any>) and the spare (Map<String, Any?>) both override the load state.
 */
public interface MobileWebShellDocumentSink {
  void documentLoadState(Map<String, Object> payload);

  void documentBridgeMessage(String json);

  void documentExternalNavigation(String url);
}
