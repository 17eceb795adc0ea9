// Stand-in for the Expo records API (io.github.expo.modules.v2.records): a record type.
package io.github.expo.modules.v2.records;

public interface Record {
}
