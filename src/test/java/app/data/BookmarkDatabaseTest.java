/*
 * Tests the bookmark database through the helper the holder sets up. Favorites are stored once per
 * id, found by id and deleted by name. Bookmarks keep one row for each page of a content item and
 * are found and deleted by name and page.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.Content;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkDatabaseTest {

    private BookmarkDatabase database;

    @Before
    public void init() {
        // Runs before each test, so the helper is set up with the Robolectric application context,
        // the same way MainActivity sets it up with its activity.
        BookmarkDatabase.DatabaseHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        database = BookmarkDatabase.DatabaseHolder.INSTANCE.helper;
    }

    private static Content content(int id, String name, int page) {
        Content content = new Content();
        content.id = id;
        content.name = name;
        content.path = name + ".pdf";
        content.category = "Math";
        content.image = name + ".png";
        content.page = page;
        return content;
    }

    @Test
    public void favoritesKeepOneRowPerIdAndAreRemovedByName() {
        database.insertFavorite(content(7, "Algebra", 0));
        // Inserting id 7 a second time must not add a row, so the count below stays 2 after three
        // inserts.
        database.insertFavorite(content(7, "Algebra", 0));
        database.insertFavorite(content(8, "Geometry", 0));

        List<Object> favorites = database.getFavorites();
        assertEquals(2, favorites.size());
        Content found = database.findFavoritesById(7).get(0);
        assertEquals(7, found.id);
        assertEquals("Algebra", found.name);
        assertEquals("Algebra.pdf", found.path);
        assertEquals("Math", found.category);
        assertEquals("Algebra.png", found.image);
        // An unknown id gives an empty list, not null.
        assertTrue(database.findFavoritesById(9).isEmpty());

        database.deleteFavorite("Algebra");
        assertTrue(database.findFavoritesById(7).isEmpty());
        assertEquals(1, database.getFavorites().size());
    }

    @Test
    public void bookmarksKeepEachPageAndRemoveOne() {
        database.insertBookmark(content(7, "Algebra", 3));
        // The same id with another page is a separate bookmark, so Algebra ends with two rows.
        database.insertBookmark(content(7, "Algebra", 12));
        database.insertBookmark(content(8, "Geometry", 3));

        List<Content> bookmarks = database.findBookmarks("Algebra");
        assertEquals(2, bookmarks.size());
        assertEquals(3, bookmarks.get(0).page);
        assertEquals(12, bookmarks.get(1).page);
        assertEquals("Algebra.pdf", bookmarks.get(0).path);

        // The page is passed as text; only Algebra's page 3 is removed, leaving page 12 and
        // Geometry's bookmark.
        database.deleteBookmark("Algebra", "3");
        bookmarks = database.findBookmarks("Algebra");
        assertEquals(1, bookmarks.size());
        assertEquals(12, bookmarks.get(0).page);
        assertEquals(1, database.findBookmarks("Geometry").size());
    }
}
