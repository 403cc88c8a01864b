// Stand-in for Play services' DynamiteModule: modules come with Play services, which this build does not
// have, so no module has a version.
package module;

import android.content.Context;

public final class ModuleLoader {
    public static int getVersion(Context context, String moduleId) {
        return 0;
    }
}
