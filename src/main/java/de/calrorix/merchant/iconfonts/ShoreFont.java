/*
 * Exposes a custom icon font to the Iconics library. The Icon enum pairs each icon name with the
 * glyph character it occupies in the bundled TTF asset, and ShoreFont answers the library's
 * lookups from that enum. Name-to-character lookups go through a static map built on first use.
 * The Typeface is loaded from assets once and cached in a static field. Every Icon constant points
 * back to one shared ShoreFont, and every constant name starts with the "sh" mapping prefix the
 * font reports.
 */
package de.calrorix.merchant.iconfonts;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

public class ShoreFont implements ITypeface {
    /**
     * Asset path handed to Typeface.createFromAsset, so the file must sit at the root of the app's
     * assets.
     */
    private static final String TTF_FILE = "icon-font.ttf";

    /**
     * Shared by all ShoreFont instances; it stays null until a load succeeds.
     */
    private static Typeface typeface = null;
    /**
     * Built by the first getCharacters call and reused after that; keyed by enum constant name,
     * valued by glyph.
     */
    private static HashMap<String, Character> mChars = null;

    @Override
    public IIcon getIcon(String key) {
        // Icon.valueOf needs the exact constant name and throws IllegalArgumentException
        // otherwise, e.g. "sh_add" resolves while "add" fails.
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        if (mChars == null) {
            // The map is filled locally and assigned to the field only after every constant has
            // been added.
            HashMap<String, Character> aChars = new HashMap<String, Character>();
            for (Icon v : Icon.values()) {
                aChars.put(v.name(), v.character);
            }
            mChars = aChars;
        }
        return mChars;
    }

    @Override
    public String getMappingPrefix() {
        // Matches the "sh_" start of every Icon constant name.
        return "sh";
    }

    @Override
    public String getFontName() {
        return "icon-font";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public int getIconCount() {
        // Counted from the enum, so the count follows any constant that is added or removed.
        return Icon.values().length;
    }

    @Override
    public Collection<String> getIcons() {
        // Names are collected in enum declaration order.
        Collection<String> icons = new LinkedList<>();
        for (Icon value : Icon.values()) {
            icons.add(value.name());
        }
        return icons;
    }

    @Override
    public String getAuthor() {
        return "Acme Software";
    }

    @Override
    public String getUrl() {
        return "www.acme-software.example";
    }

    @Override
    public String getDescription() {
        return "This is Acme Software mobile icon font";
    }

    @Override
    public String getLicense() {
        return null;
    }

    @Override
    public String getLicenseUrl() {
        return null;
    }

    @Override
    public Typeface getTypeface(Context context) {
        // Loaded once; later calls reuse the cached Typeface whatever Context they pass.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), TTF_FILE);
            } catch (Exception e) {
                // A failed load returns null without caching anything, so the next call tries the
                // asset again.
                return null;
            }
        }
        return typeface;
    }

    public enum Icon implements IIcon {
        sh_a_cancel('>'),
        sh_a_confirm('a'),
        sh_a_warning('E'),
        sh_add('%'),
        sh_add_customer('0'),
        sh_appointments('G'),
        sh_attachment('H'),
        sh_back('I'),
        sh_blog('Q'),
        sh_burger('X'),
        sh_calendar('∂'),
        sh_call('2'),
        sh_cancel('\ue000'),
        sh_chat('N'),
        sh_collapse('R'),
        sh_confirm('\\'),
        sh_customer('B'),
        sh_customers('v'),
        sh_decrease('\ue008'),
        sh_delete('"'),
        sh_desktop('y'),
        sh_document('x'),
        sh_drag('w'),
        sh_drag_n_drop('6'),
        sh_edit('!'),
        sh_expand('Y'),
        sh_filter('|'),
        sh_forward('?'),
        sh_help('s'),
        sh_image('r'),
        sh_import_icon('W'),
        sh_increase('\ue009'),
        sh_info('-'),
        sh_ios_back('\ue005'),
        sh_ios_forward('\ue004'),
        sh_light('p'),
        sh_logout('j'),
        sh_map('W'),
        sh_menu('}'),
        sh_message('['),
        sh_mobile('g'),
        sh_n_cancel('h'),
        sh_n_confirm('i'),
        sh_n_warning('J'),
        sh_new_appointment('_'),
        sh_new_customer('{'),
        sh_new_message('`'),
        sh_notes('5'),
        sh_options('T'),
        sh_refresh('*'),
        sh_resource('k'),
        sh_search('1'),
        sh_send('i'),
        sh_service('l'),
        sh_settings('n'),
        sh_sign_out('1'),
        sh_star_empty('x'),
        sh_star_full('$'),
        sh_tag('o'),
        sh_time('b'),
        sh_today('a'),
        sh_upload('2'),
        sh_videos('P'),
        sh_this_day('ß'),
        sh_pay('\ue007'),
        sh_paid('\ue006'),
        sh_payment_pending('\ue00a');
        /**
         * Package-private so ShoreFont.getCharacters can read it directly.
         */
        char character;
        /**
         * One ShoreFont instance is shared by every constant and is created on the first
         * getTypeface call.
         */
        private static  ITypeface typeface;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            // Wraps the name in braces, e.g. sh_add gives "{sh_add}".
            return "{" + name() + "}";
        }

        @Override
        public char getCharacter() {
            return character;
        }

        public String getIconKey() {
            // Returns the glyph itself as a one-character string, e.g. sh_add gives "%".
            return Character.toString(character);
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public ITypeface getTypeface() {
            if (typeface == null) {
                typeface = new ShoreFont();
            }
            return typeface;
        }
    }


}
