/*
 * Builds one jetifier processor from the library's default configuration, then hands it each pair
 * of command-line paths in turn. Each pair is a single-file mapping, so the first file of a pair
 * is written out transformed as the second.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/** Converts old-support-library AARs to AndroidX: args are pairs of input and output AAR. */
public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        Processor p = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, true, false, null);
        // The i + 1 < args.length test skips an unpaired last argument: with three arguments, only
        // args[0] is converted, into args[1].
        for (int i = 0; i + 1 < args.length; i += 2) {
            p.transform2(Collections.singleton(
                    new FileMapping(new File(args[i]), new File(args[i + 1]))), true, false);
        }
    }
}
