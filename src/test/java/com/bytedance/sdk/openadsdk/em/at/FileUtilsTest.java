/*
 * Robolectric tests for the static calls on at: a write followed by reads, a write that is refused
 * for its size, and the removal of a nested folder. Each test works inside a TemporaryFolder that
 * JUnit deletes afterwards, so files never carry over between tests.
 */
package com.bytedance.sdk.openadsdk.em.at;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savesAStreamUnderTheCapWholeAndReadsItBack() throws Exception {
        // Casting 0..4999 to byte repeats the cycle 0..127, -128..-1, so a read that dropped or
        // reordered any block would fail the array comparison.
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // The nested path a/b does not exist yet, so the first assertion also expects the missing
        // folders to be created.
        String dir = new File(tmp.getRoot(), "a/b").getPath();
        assertTrue(at.at(new ByteArrayInputStream(data), dir, "f.bin", 1));
        assertArrayEquals(data, at.at(new File(dir, "f.bin").getPath()));
        assertArrayEquals(data, at.at(new ByteArrayInputStream(data)));
        assertNull(at.at(new File(dir, "missing").getPath()));
    }

    @Test
    public void refusesAStreamOverTheCapAndDeletesItsFile() {
        String dir = tmp.getRoot().getPath();
        // 1024 * 1024 + 1 = 1048577 bytes, one over a mebibyte, with the same last argument 1 as
        // the passing test; the test expects false and no file left behind.
        assertFalse(at.at(new ByteArrayInputStream(new byte[1024 * 1024 + 1]), dir, "big.bin", 1));
        assertFalse(new File(dir, "big.bin").exists());
    }

    @Test
    public void deletesAFolderTree() throws Exception {
        File top = tmp.newFolder("top");
        File inner = new File(top, "inner");
        assertTrue(inner.mkdirs());
        // One file sits in the inner folder and one at the top, so a delete that removed only
        // empty folders, or only the top level, would leave top in place.
        Files.write(new File(inner, "x").toPath(), new byte[]{1});
        Files.write(new File(top, "y").toPath(), new byte[]{2});
        at.dd(top.getPath());
        assertFalse(top.exists());
    }
}
