/*
 * Robolectric tests that check the built app's launch activity, bundled resources and a library's
 * styleable attributes. The shared application and its Resources serve every test. start launches
 * the activity through the package's launch intent and compares the manifest theme, the runtime
 * theme, the label and the themed EditText background. settings looks up values by name as well as
 * through R. media opens every drawable, mipmap and raw resource and loads a bundled font.
 * blurView parses a styled attribute through the library's styleable.
 */
package br.com.lanvodor.ponto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.widget.EditText;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void start() throws Exception {
    PackageManager pm = app.getPackageManager();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, pm.getLaunchIntentForPackage(app.getPackageName())).setup().get();
    // The manifest's declared theme stays the splash theme, while the next assertion checks that
    // onCreate replaced it at runtime.
    assertEquals(R.style.Theme_App_SplashScreen, pm.getActivityInfo(activity.getComponentName(), 0).theme);
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals(app.getString(R.string.app_name), activity.getApplicationInfo().loadLabel(pm));
    // A new EditText takes its background from the active theme, so this checks that AppTheme
    // supplies this drawable.
    assertEquals(R.drawable.rn_edit_text_material, shadowOf(new EditText(activity).getBackground()).getCreatedFromResId());
  }

  @Test
  public void settings() {
    assertEquals(R.integer.react_native_dev_server_port, id("react_native_dev_server_port", "integer"));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(R.string.react_native_dev_server_ip, id("react_native_dev_server_ip", "string"));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals("contain", res.getString(id("expo_splash_screen_resize_mode", "string")));
    assertEquals("light", res.getString(id("expo_system_ui_user_interface_style", "string")));
  }

  /**
   * getIdentifier returns 0 for an unknown name, so lookups with a misspelt or missing name fail
   * the assertions that use them.
   */
  private int id(String name, String type) {
    return res.getIdentifier(name, type, app.getPackageName());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void media() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class, com.eightbitlab.blurview.R.drawable.class}) {
      for (Field field : type.getFields()) {
        // getInt(null) reads the static resource id from each generated R field.
        try (InputStream in = res.openRawResource(field.getInt(null))) {
          // read() returns -1 only for an empty stream, so every resource must hold at least one
          // byte, and a failure reports the field name.
          assertNotEquals(field.getName(), -1, in.read());
        }
      }
    }
    // Typeface.createFromFile needs a file path, so the raw font is first copied to a temporary
    // file.
    Path font = Files.createTempFile("font", ".ttf");
    Files.write(font, res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons).readAllBytes());
    assertNotEquals(Typeface.DEFAULT, Typeface.createFromFile(font.toString()));
  }

  @Test
  public void blurView() {
    TypedArray attributes = app.obtainStyledAttributes(
        Robolectric.buildAttributeSet().addAttribute(com.eightbitlab.blurview.R.attr.blurOverlayColor, "#80FF0000").build(),
        com.eightbitlab.blurview.R.styleable.BlurView);
    // The hex string from the attribute set must parse to this ARGB int; 0 is only the fallback.
    assertEquals(0x80FF0000, attributes.getColor(com.eightbitlab.blurview.R.styleable.BlurView_blurOverlayColor, 0));
  }
}
