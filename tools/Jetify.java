// Build step (run by the pom before the AARs are unpacked): rewrites the support-library references of the libraries
// that predate AndroidX (SmartRefreshLayout, material-dialogs, materialprogressbar) to AndroidX, with Google's jetifier,
// as Gradle does with android.enableJetifier. Usage: java Jetify.java <aar dir> <out dir>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Set<FileMapping> files = new HashSet<>();
        for (File aar : new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"))) {
            File out = new File(args[1], aar.getName());
            if (out.exists()) {
                continue;
            }
            if (aar.getName().startsWith("androidx.")) {
                Files.copy(aar.toPath(), out.toPath());
            } else {
                files.add(new FileMapping(aar, out));
            }
        }
        if (!files.isEmpty()) {
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                    .transform2(files, true, false);
        }
    }
}
