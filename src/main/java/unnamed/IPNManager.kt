package unnamed

import ai.xiaoda.tailnet.Node

/** Creates tailnet nodes that list interfaces through NetworkInterfaceLister and report each state to the callback. */
class IPNManager(private val callback: (Map<String, Any?>) -> Unit) {
    fun create(stateDir: String, hostName: String) =
        Node(stateDir, hostName, NetworkInterfaceLister.DEFAULT_A) { state, interfaces ->
            val payload = mutableMapOf<String, Any?>("type" to "state", "state" to state)
            if (interfaces != null) payload["interfaces"] = interfaces
            callback(payload)
        }
}
