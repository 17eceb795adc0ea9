package expo.modules.orcamobilewebshell

import expo.modules.kotlin.exception.CodedException

/**
 * Carries no cause, so the message is the only detail reported.
 */
private class UnableToCreateGenerationStoreException :
  CodedException("The page build folder could not be created", null)
