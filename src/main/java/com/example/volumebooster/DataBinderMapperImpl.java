/*
 * Converts among three keys for each of the app's 23 data-binding layouts: the R.layout resource
 * id, a private index from 1 to 23, and the tag string the layout's root view carries.
 * getDataBinder goes from resource id to index through INTERNAL_LAYOUT_ID_LOOKUP, switches on the
 * index, checks the view's tag and constructs the matching binding class. getLayoutId goes from a
 * tag back to the resource id through InnerLayoutIdLookup, and convertBrIdToString names
 * binding-variable ids through InnerBrLookup. The constants, both tables and the switch list the
 * same layouts, so a layout that is added or renamed must be changed in all of them.
 */
package com.example.volumebooster;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.databinding.ActivityLanguageBindingImpl;
import com.example.volumebooster.databinding.ActivityMainBindingImpl;
import com.example.volumebooster.databinding.ActivityPermissionBindingImpl;
import com.example.volumebooster.databinding.ActivityPremiumBindingImpl;
import com.example.volumebooster.databinding.ActivitySettingsBindingImpl;
import com.example.volumebooster.databinding.ActivitySplashBindingImpl;
import com.example.volumebooster.databinding.ActivityThemesBindingImpl;
import com.example.volumebooster.databinding.DialogApplyingLanguageBindingImpl;
import com.example.volumebooster.databinding.DialogApplyingThemeBindingImpl;
import com.example.volumebooster.databinding.DialogExitBindingImpl;
import com.example.volumebooster.databinding.DialogHighVolumeAlertBindingImpl;
import com.example.volumebooster.databinding.DialogPermissionBindingImpl;
import com.example.volumebooster.databinding.DialogRateUsBindingImpl;
import com.example.volumebooster.databinding.FragmentEqualizerBindingImpl;
import com.example.volumebooster.databinding.FragmentHomeBindingImpl;
import com.example.volumebooster.databinding.FragmentPlayerBindingImpl;
import com.example.volumebooster.databinding.FragmentPlaylistBindingImpl;
import com.example.volumebooster.databinding.ItemViewEqualizerBindingImpl;
import com.example.volumebooster.databinding.ItemViewLanguageBindingImpl;
import com.example.volumebooster.databinding.ItemViewSongsBindingImpl;
import com.example.volumebooster.databinding.ItemViewThemesBindingImpl;
import com.example.volumebooster.databinding.KnobsFreeBindingImpl;
import com.example.volumebooster.databinding.NavigationHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Written by the data binding compiler in a Gradle build: maps each data-binding layout of the app
// to its binding class, checking the tag its root view carries ("layout/<name>_0").
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout this mapper does not know. They follow the alphabetical order of the
   * layout file names, one per layout, and end at 23.
   */
  private static final int LAYOUT_ACTIVITYLANGUAGE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPERMISSION = 3;

  private static final int LAYOUT_ACTIVITYPREMIUM = 4;

  private static final int LAYOUT_ACTIVITYSETTINGS = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_ACTIVITYTHEMES = 7;

  private static final int LAYOUT_DIALOGAPPLYINGLANGUAGE = 8;

  private static final int LAYOUT_DIALOGAPPLYINGTHEME = 9;

  private static final int LAYOUT_DIALOGEXIT = 10;

  private static final int LAYOUT_DIALOGHIGHVOLUMEALERT = 11;

  private static final int LAYOUT_DIALOGPERMISSION = 12;

  private static final int LAYOUT_DIALOGRATEUS = 13;

  private static final int LAYOUT_FRAGMENTEQUALIZER = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTPLAYER = 16;

  private static final int LAYOUT_FRAGMENTPLAYLIST = 17;

  private static final int LAYOUT_ITEMVIEWEQUALIZER = 18;

  private static final int LAYOUT_ITEMVIEWLANGUAGE = 19;

  private static final int LAYOUT_ITEMVIEWSONGS = 20;

  private static final int LAYOUT_ITEMVIEWTHEMES = 21;

  /**
   * knobs_free has none of the activity, dialog, fragment or item_view prefixes, but it is indexed
   * and checked the same way as the rest.
   */
  private static final int LAYOUT_KNOBSFREE = 22;

  private static final int LAYOUT_NAVIGATIONHEADER = 23;

  /**
   * Maps a resource id to its private index. The capacity of 23 equals the number of put calls
   * below, so the array never has to grow. Keys are stored as unboxed ints and kept sorted for
   * binary search.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Filled once, when the class initializes, so the table is complete before the first
    // getDataBinder call. A layout missing from here gets null from getDataBinder even though the
    // switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.activity_themes, LAYOUT_ACTIVITYTHEMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.dialog_applying_language, LAYOUT_DIALOGAPPLYINGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.dialog_applying_theme, LAYOUT_DIALOGAPPLYINGTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.dialog_exit, LAYOUT_DIALOGEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.dialog_high_volume_alert, LAYOUT_DIALOGHIGHVOLUMEALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.dialog_rate_us, LAYOUT_DIALOGRATEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.fragment_equalizer, LAYOUT_FRAGMENTEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.fragment_playlist, LAYOUT_FRAGMENTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.item_view_equalizer, LAYOUT_ITEMVIEWEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.item_view_language, LAYOUT_ITEMVIEWLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.item_view_songs, LAYOUT_ITEMVIEWSONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.item_view_themes, LAYOUT_ITEMVIEWTHEMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.knobs_free, LAYOUT_KNOBSFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.volumebooster.R.layout.navigation_header, LAYOUT_NAVIGATIONHEADER);
  }

  /**
   * Resolves one root view to its binding. Example: layoutId R.layout.fragment_home looks up index
   * 15, the view's tag must equal "layout/fragment_home_0", and a new FragmentHomeBindingImpl is
   * returned. The same id with the tag "layout/fragment_player_0" throws an
   * IllegalArgumentException naming fragment_home. An id from outside this app returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored index is positive, so > 0 means "found", and 0 is the only not-found value.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view of an unknown layout returns
      // null, even without a tag, instead of throwing.
      final Object tag = view.getTag();
      // A missing tag fails here with a RuntimeException, before the switch and its per-layout
      // IllegalArgumentException, so the exception type tells a missing tag from a wrong one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. The table yields only indexes 1 to 23 and each has a case, so
      // a stored index always returns or throws inside the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLANGUAGE: {
          // The literal is the receiver of equals because the tag can be any Object. A tag that is
          // not this exact String, including one of another type, falls through to the exception.
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          // The message carries the received tag, which shows what the view held instead.
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUM: {
          if ("layout/activity_premium_0".equals(tag)) {
            return new ActivityPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEMES: {
          if ("layout/activity_themes_0".equals(tag)) {
            return new ActivityThemesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_themes is invalid. Received: " + tag);
        }
        // Dialog layouts start at index 8. Each case has the same shape; only the literal, the
        // binding class and the message change.
        case  LAYOUT_DIALOGAPPLYINGLANGUAGE: {
          if ("layout/dialog_applying_language_0".equals(tag)) {
            return new DialogApplyingLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_applying_language is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPLYINGTHEME: {
          if ("layout/dialog_applying_theme_0".equals(tag)) {
            return new DialogApplyingThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_applying_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXIT: {
          if ("layout/dialog_exit_0".equals(tag)) {
            return new DialogExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHIGHVOLUMEALERT: {
          if ("layout/dialog_high_volume_alert_0".equals(tag)) {
            return new DialogHighVolumeAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_high_volume_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEUS: {
          if ("layout/dialog_rate_us_0".equals(tag)) {
            return new DialogRateUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEQUALIZER: {
          if ("layout/fragment_equalizer_0".equals(tag)) {
            return new FragmentEqualizerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_equalizer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYER: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLIST: {
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new FragmentPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        // Layouts named item_view_* take indexes 18 to 21 and are checked exactly like the screen
        // layouts, so every inflated copy needs the tag on its own root.
        case  LAYOUT_ITEMVIEWEQUALIZER: {
          if ("layout/item_view_equalizer_0".equals(tag)) {
            return new ItemViewEqualizerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_equalizer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWLANGUAGE: {
          if ("layout/item_view_language_0".equals(tag)) {
            return new ItemViewLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWSONGS: {
          if ("layout/item_view_songs_0".equals(tag)) {
            return new ItemViewSongsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_songs is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWTHEMES: {
          if ("layout/item_view_themes_0".equals(tag)) {
            return new ItemViewThemesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_themes is invalid. Received: " + tag);
        }
        case  LAYOUT_KNOBSFREE: {
          if ("layout/knobs_free_0".equals(tag)) {
            return new KnobsFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for knobs_free is invalid. Received: " + tag);
        }
        // Index 23 is the highest and this is the last case. A new layout would take index 24 and
        // need its own case with its tag literal and binding class.
        case  LAYOUT_NAVIGATIONHEADER: {
          if ("layout/navigation_header_0".equals(tag)) {
            return new NavigationHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a resource id absent from INTERNAL_LAYOUT_ID_LOOKUP. Null means this mapper
    // has no binding for the layout, so the MergedDataBinderMapper that holds it can move on to
    // another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only <merge> layouts bind several root views; the app has none.
    return null;
  }

  /**
   * The inverse of the tag checks: maps a root-view tag to its R.layout id. A null tag and a tag
   * not in the table both give 0, which no resource id uses. Example: "layout/dialog_exit_0" gives
   * R.layout.dialog_exit, while "layout/dialog_exit_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its HashMap is built on the first call here rather
    // than when this mapper loads. get returns null for an absent key, and that null is turned
    // into 0 below before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an absent key, so only id 0 yields a name, "_all"; every
   * other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new, mutable ArrayList on each call, so no shared list is handed out.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No library of the app has data-binding layouts of its own.
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * Holds a single entry, as its capacity of 1 shows, and is loaded on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all", the name data binding gives BR id 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keyed by the same 23 tag literals that the switch in getDataBinder compares against. If a tag
   * is edited in one place only, getLayoutId and getDataBinder disagree about that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // The values are R.layout ids. Looking up a tag here and passing the result to
      // getDataBinder, with a view that carries that tag, returns the binding for that same
      // layout.
      sKeys.put("layout/activity_language_0", com.example.volumebooster.R.layout.activity_language);
      sKeys.put("layout/activity_main_0", com.example.volumebooster.R.layout.activity_main);
      sKeys.put("layout/activity_permission_0", com.example.volumebooster.R.layout.activity_permission);
      sKeys.put("layout/activity_premium_0", com.example.volumebooster.R.layout.activity_premium);
      sKeys.put("layout/activity_settings_0", com.example.volumebooster.R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", com.example.volumebooster.R.layout.activity_splash);
      sKeys.put("layout/activity_themes_0", com.example.volumebooster.R.layout.activity_themes);
      sKeys.put("layout/dialog_applying_language_0", com.example.volumebooster.R.layout.dialog_applying_language);
      sKeys.put("layout/dialog_applying_theme_0", com.example.volumebooster.R.layout.dialog_applying_theme);
      sKeys.put("layout/dialog_exit_0", com.example.volumebooster.R.layout.dialog_exit);
      sKeys.put("layout/dialog_high_volume_alert_0", com.example.volumebooster.R.layout.dialog_high_volume_alert);
      sKeys.put("layout/dialog_permission_0", com.example.volumebooster.R.layout.dialog_permission);
      sKeys.put("layout/dialog_rate_us_0", com.example.volumebooster.R.layout.dialog_rate_us);
      sKeys.put("layout/fragment_equalizer_0", com.example.volumebooster.R.layout.fragment_equalizer);
      sKeys.put("layout/fragment_home_0", com.example.volumebooster.R.layout.fragment_home);
      sKeys.put("layout/fragment_player_0", com.example.volumebooster.R.layout.fragment_player);
      sKeys.put("layout/fragment_playlist_0", com.example.volumebooster.R.layout.fragment_playlist);
      sKeys.put("layout/item_view_equalizer_0", com.example.volumebooster.R.layout.item_view_equalizer);
      sKeys.put("layout/item_view_language_0", com.example.volumebooster.R.layout.item_view_language);
      sKeys.put("layout/item_view_songs_0", com.example.volumebooster.R.layout.item_view_songs);
      sKeys.put("layout/item_view_themes_0", com.example.volumebooster.R.layout.item_view_themes);
      sKeys.put("layout/knobs_free_0", com.example.volumebooster.R.layout.knobs_free);
      // The map has 23 entries, one per constant.
      sKeys.put("layout/navigation_header_0", com.example.volumebooster.R.layout.navigation_header);
    }
  }
}
