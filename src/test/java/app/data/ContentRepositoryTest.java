/*
 * Tests the content repository. The shared instance filters contents by exact category and keeps
 * the first filtered list it built, and key-value pairs keep only the first value given for a key.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.model.Content;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {

    private static Content content(String name, String category) {
        Content content = new Content();
        content.name = name;
        content.category = category;
        return content;
    }

    @Test
    public void contentsByCategoryAreFilteredExactlyAndCached() {
        ContentRepository repository = ContentRepository.getInstance();
        assertSame(repository, ContentRepository.getInstance());
        repository.contents.add(content("a", "Logic"));
        // Differs from Logic only in case, and the expected result leaves it out, so matching is
        // case-sensitive.
        repository.contents.add(content("b", "logic"));
        repository.contents.add(content("c", "Logic"));

        List<Content> logic = repository.getContentsByCategory("Logic");
        assertEquals(2, logic.size());
        assertEquals("a", logic.get(0).name);
        assertEquals("c", logic.get(1).name);

        repository.contents.add(content("d", "Logic"));
        // Item d was added after the first call, yet the same list object comes back still holding
        // two items.
        assertSame(logic, repository.getContentsByCategory("Logic"));
        assertEquals(2, logic.size());
    }

    @Test
    public void keyValuesKeepFirstValue() {
        // Built directly rather than through getInstance.
        ContentRepository repository = new ContentRepository();
        repository.addKeyValue("title", "first");
        repository.addKeyValue("title", "second");
        repository.addKeyValue("url", "link");

        assertEquals(2, repository.keyValues.size());
        assertEquals("first", repository.keyValues.get(0).value);
        assertEquals("url", repository.keyValues.get(1).key);
    }
}
