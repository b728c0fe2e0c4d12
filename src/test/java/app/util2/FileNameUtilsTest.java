package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileNameUtilsTest {
    @Test
    public void longNameIsCutTo255BytesKeepingItsExtension() {
        StringBuilder url = new StringBuilder("https://media.test/v/");
        for (int i = 0; i < 300; i++) url.append('\u00e9');
        String name = FileNameUtils.buildFileName(url.append(".mp4").toString(), null, "video/mp4");
        assertTrue(name.endsWith(".mp4"));
        assertTrue(name.getBytes().length <= 255);
    }

    @Test
    public void dispositionNameWinsAndForbiddenCharactersCollapse() {
        assertEquals("a_b.pdf", FileNameUtils.buildFileName("https://h.test/x", "attachment; filename=\"dir/a:*?b.pdf\"", null));
    }
}
