/*
 * Checks that a Content put into an Intent survives being written to a Parcel and read back, with
 * all six fields unchanged.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Test
    public void contentHandedOnInAnIntentKeepsAllFields() {
        Content content = new Content();
        content.id = 4;
        content.name = "Algebra";
        content.path = "algebra.pdf";
        content.category = "Math";
        content.image = "algebra.png";
        content.page = 9;

        Parcel parcel = Parcel.obtain();
        // Writing the whole intent flattens its extras, as happens when an intent is sent to
        // another component.
        new Intent().putExtra("content", content).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // Without this loader the bundle may not find the Content class when its extras are
        // unparceled.
        intent.setExtrasClassLoader(Content.class.getClassLoader());
        Content read = intent.getParcelableExtra("content", Content.class);

        assertEquals(4, read.id);
        assertEquals("Algebra", read.name);
        assertEquals("algebra.pdf", read.path);
        assertEquals("Math", read.category);
        assertEquals("algebra.png", read.image);
        assertEquals(9, read.page);
    }
}
