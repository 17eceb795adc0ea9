// Stand-in for the Expo records API (io.github.expo.modules.v2.records): a record's codec to and from a JavaScript map.
package io.github.expo.modules.v2.records;

import java.util.Map;

public interface RecordCodec<T extends Record> {
    T decode(Map<String, Object> map);

    Map<String, Object> encode(T value);
}
