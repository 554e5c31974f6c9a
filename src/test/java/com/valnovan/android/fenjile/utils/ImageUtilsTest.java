/*
 * Exercises ImageUtils.getThumbnailUrl and isLocalFile under Robolectric, with a TemporaryFolder
 * so that one local path points at a real file and another at a file that is never created.
 */
package com.valnovan.android.fenjile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Image addresses are told apart by their scheme: web images get a thumbnail size, local files a file URI. */
@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void thumbnailUrlDependsOnScheme() throws Exception {
        // A size of 300 is asked for, yet 400x400 is expected before the extension; with size 0
        // the http address is expected back unchanged.
        assertEquals("https://img.example/a/b_400x400.png", ImageUtils.getThumbnailUrl("https://img.example/a/b.png", 300));
        assertEquals("http://img.example/b.png", ImageUtils.getThumbnailUrl("http://img.example/b.png", 0));

        File photo = folder.newFile("photo.jpg");
        assertTrue(ImageUtils.isLocalFile(photo.getPath()));
        assertEquals("file://" + photo.getPath(), ImageUtils.getThumbnailUrl(photo.getPath(), 300));

        // The File object is only built, not created on disk, so the path counts as not local and
        // is returned exactly as given.
        String missing = new File(folder.getRoot(), "gone.jpg").getPath();
        assertFalse(ImageUtils.isLocalFile(missing));
        assertEquals(missing, ImageUtils.getThumbnailUrl(missing, 300));
    }
}
