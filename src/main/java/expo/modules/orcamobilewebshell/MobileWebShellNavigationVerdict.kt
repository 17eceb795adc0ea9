package expo.modules.orcamobilewebshell

/** The navigation policy's possible outcomes, keeping the two cancel cases (cancel quietly vs cancel-and-offer) apart. */
sealed interface MobileWebShellNavigationVerdict {
  data object Allow : MobileWebShellNavigationVerdict

  /** Cancels without offering anything: resource load, subframe, ungestured link, or link that is not offerable. */
  data object Cancel : MobileWebShellNavigationVerdict

  /** Cancels the navigation and offers its URL. */
  data class CancelAndOffer(val url: String) : MobileWebShellNavigationVerdict
}
