/*
 * Clicks the launcher's My Creations button and expects CreationGallery2 as the next activity
 * started; Robolectric only records the intent, so nothing is launched.
 */
package com.norvetro.magic.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.km.customgallery.CreationGallery2;
import com.norvetro.magic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickScreenTest {

	@Test
	public void myCreationsOpensTheGallery() {
		PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
		// The button must exist in the launcher's layout, or the click throws
		// NullPointerException.
		launcher.findViewById(R.id.buttonMyCreations).performClick();
		assertEquals(CreationGallery2.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}
}
