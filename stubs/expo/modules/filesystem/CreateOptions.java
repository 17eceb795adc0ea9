// Stand-in for expo-file-system's CreateOptions record.
package expo.modules.filesystem;

import expo.modules.kotlin.records.Field;
import expo.modules.kotlin.records.Record;

public class CreateOptions implements Record {
    @Field public Boolean intermediates = false;
    @Field public Boolean overwrite = false;
    @Field public Boolean idempotent = false;

    public Boolean getIntermediates() { return intermediates; }
    public Boolean getOverwrite() { return overwrite; }
    public Boolean getIdempotent() { return idempotent; }
}
