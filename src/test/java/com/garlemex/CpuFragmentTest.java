/*
 * Robolectric tests of the CPU tab at index 3, of getProcessor's fallback order on sample cpuinfo
 * files, and of the core count on an older SDK level.
 */
package com.garlemex;

import static org.hamcrest.CoreMatchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CpuFragmentTest {
    /**
     * Gives each test its own temporary folder, deleted after the test, for the sample files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cpuTabListsTheMachinesProcessor() {
        List<String> rows = SamplePhone.texts(SamplePhone.select(SamplePhone.start(), 3));

        assertEquals(4, rows.size());
        // The expected processor comes from the same parser run on the host's /proc/cpuinfo, so
        // the test passes whatever machine runs it.
        assertEquals("Processor: " + CpuFragment.getProcessor(new File("/proc/cpuinfo")), rows.get(0));
        assertThat(rows, hasItems("Cores: " + Runtime.getRuntime().availableProcessors(),
                "Architecture: " + System.getProperty("os.arch"),
                "Supported ABIs: " + String.join(", ", Build.SUPPORTED_ABIS)));
    }

    @Test
    public void processorIsHardwareElseModelNameElseBuildHardware() throws IOException {
        // Hardware wins even though a model name line comes earlier.
        assertEquals("Qualcomm SM8250", CpuFragment.getProcessor(
                cpuinfo("processor\t: 0\nmodel name\t: ARMv8 Processor\nHardware\t: Qualcomm SM8250\n")));
        // With no Hardware line, the first of two model names is used.
        assertEquals("Intel(R) Xeon(R) CPU", CpuFragment.getProcessor(
                cpuinfo("processor\t: 0\nmodel name\t: Intel(R) Xeon(R) CPU\n\nprocessor\t: 1\nmodel name\t: other\n")));
        assertEquals(Build.HARDWARE, CpuFragment.getProcessor(cpuinfo("processor\t: 0\nBogoMIPS\t: 50.00\n")));
        // A file that does not exist raises an IOException inside getProcessor and still yields
        // Build.HARDWARE.
        assertEquals(Build.HARDWARE, CpuFragment.getProcessor(new File(folder.getRoot(), "missing")));
    }

    @Test
    public void coresAreCountedBelowJellyBeanMr1Too() {
        // Sets SDK_INT to JELLY_BEAN, one level below JELLY_BEAN_MR1, through reflection.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN);
        assertTrue(DashboardFragment.getNumberOfCores() >= 1);
    }

    private File cpuinfo(String text) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }
}
