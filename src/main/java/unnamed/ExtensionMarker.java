/*
 * Declares an interface that adds no members beyond those it inherits from xa4.
 */
package unnamed;

public interface ExtensionMarker extends xa4 {}
