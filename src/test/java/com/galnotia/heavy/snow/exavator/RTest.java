/*
 * Checks under Robolectric that the generated R class, the manifest and the LoadingImageView
 * styleable agree with the packaged resources. Every test reads through the application context,
 * so resources resolve as they would on a device.
 */
package com.galnotia.heavy.snow.exavator;

import static org.junit.Assert.*;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable holds attribute arrays and index offsets rather than resource ids, so
            // looking up entry names for its fields would not work.
            if (type == R.styleable.class) continue;
            // The fields are static, hence getInt(null); each id must resolve to an entry named
            // exactly like its field.
            for (var field : type.getFields())
                assertEquals(field.getName(), context.getResources().getResourceEntryName(field.getInt(null)));
        }
    }

    @Test
    public void manifestPresentsTheApp() throws Exception {
        var info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The manifest meta-data value must equal the integer resource, so the two cannot drift
        // apart.
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void loadingImageViewReadsItsAttributes() {
        var array = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true")
                .build(), R.styleable.LoadingImageView);
        // The enum name adjust_height is expected to resolve to 2, and a missing attribute would
        // fall back to the zero defaults and fail these checks.
        assertEquals(2, array.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
        assertEquals(1.5f, array.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(array.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }
}
