package expo.modules.orcamobilewebshell

/** A cancelled external link longer than this is dropped rather than offered to the frontend. */
internal const val MOBILE_WEB_SHELL_MAX_DROPPED_NAVIGATION_URL_CHARS = 4096

/** Whether a navigation request is dropped. Only a main-frame request that resolves to the shell's root path `/` is kept.
 *  Fails closed on a missing origin host. */
internal fun mobileWebShellDropsNavigation(
  parts: MobileWebShellRequestParts,
  originHost: String?,
  isForMainFrame: Boolean,
): Boolean {
  if (!isForMainFrame || originHost == null) return true
  return resolveMobileWebShellRequestPath(parts, originHost) != "/"
}

/** The verdict for a navigation. Anything outside the main frame cancels. A document URL is allowed only for the shell's
 *  own load; any other link cancels quietly without a user gesture, and with one its URL is offered when it is offerable. */
internal fun mobileWebShellNavigationVerdict(
  url: String?,
  isForMainFrame: Boolean,
  isFromSubframe: Boolean,
  isDocumentUrl: Boolean,
  isShellLoad: Boolean,
  hasGesture: Boolean,
  isDownload: Boolean,
): MobileWebShellNavigationVerdict =
  if (!isForMainFrame) MobileWebShellNavigationVerdict.Cancel
  else if (isDocumentUrl) {
    // Only the shell's own load proceeds, and never from a subframe or as a download.
    if (isShellLoad && !isFromSubframe && !isDownload) MobileWebShellNavigationVerdict.Allow
    else MobileWebShellNavigationVerdict.Cancel
  } else if (!hasGesture) MobileWebShellNavigationVerdict.Cancel
  else mobileWebShellOfferableUrl(url)
    ?.let { MobileWebShellNavigationVerdict.CancelAndOffer(it) }
    ?: MobileWebShellNavigationVerdict.Cancel

/** The URL string only for a non-empty link within the length limit, else null. */
internal fun mobileWebShellOfferableUrl(url: String?): String? {
  if (url.isNullOrEmpty()) return null
  return if (url.length > MOBILE_WEB_SHELL_MAX_DROPPED_NAVIGATION_URL_CHARS) null else url
}
