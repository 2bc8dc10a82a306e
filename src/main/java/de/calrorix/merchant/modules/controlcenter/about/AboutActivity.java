/*
 * Shows a fixed list of libraries with their licence texts in a vertical RecyclerView. onCreate
 * turns the static LICENCES array into a flat list of Item entries, with separator entries between
 * library entries, and hands it to ItemAdapter. The adapter picks a layout from each entry's type
 * and binds only library rows. LicenceViewHolder is an inner class, so a tap on its row can call
 * the activity's showLicence, which opens a dialog with the library name and licence text. Nothing
 * changes after onCreate, so the list is built once per activity instance.
 */
package de.calrorix.merchant.modules.controlcenter.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The libraries the app is built with: one row per library (name and author, a tap shows its
 * licence), separators between them.
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * Shared licence text, referenced by most entries of LICENCES instead of being repeated for
     * each library.
     */
    private static final String APACHE_2 = "Licensed under the Apache License, Version 2.0 (the \"License\"); "
            + "you may not use this file except in compliance with the License. You may obtain a copy of the "
            + "License at\n\nhttp://www.apache.org/licenses/LICENSE-2.0\n\nUnless required by applicable law or "
            + "agreed to in writing, software distributed under the License is distributed on an \"AS IS\" BASIS, "
            + "WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the License for the "
            + "specific language governing permissions and limitations under the License.";

    /**
     * Shared text for the single entry in LICENCES that uses it.
     */
    private static final String MIT = "Permission is hereby granted, free of charge, to any person obtaining a "
            + "copy of this software and associated documentation files (the \"Software\"), to deal in the Software "
            + "without restriction, including without limitation the rights to use, copy, modify, merge, publish, "
            + "distribute, sublicense, and/or sell copies of the Software, and to permit persons to whom the Software "
            + "is furnished to do so, subject to the following conditions:\n\nThe above copyright notice and this "
            + "permission notice shall be included in all copies or substantial portions of the Software.\n\n"
            + "THE SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED.";

    /**
     * Gives the display order of the list. Each entry holds a library name, its author line and
     * the licence text shown in the dialog.
     */
    private static final Licence[] LICENCES = {
            new Licence("Android Jetpack", "The Android Open Source Project", APACHE_2),
            new Licence("Material Components for Android", "Google", APACHE_2),
            new Licence("Dagger", "The Dagger Authors", APACHE_2),
            new Licence("Retrofit", "Square, Inc.", APACHE_2),
            new Licence("OkHttp", "Square, Inc.", APACHE_2),
            new Licence("Picasso", "Square, Inc.", APACHE_2),
            new Licence("RxJava", "RxJava Contributors", APACHE_2),
            new Licence("RxAndroid", "The RxAndroid Authors", APACHE_2),
            new Licence("RxBinding", "Jake Wharton", APACHE_2),
            new Licence("RxLifecycle", "Dan Lew", APACHE_2),
            new Licence("Butter Knife", "Jake Wharton", APACHE_2),
            new Licence("Jackson", "FasterXML", APACHE_2),
            new Licence("JSONAPI Converter", "Jasmin Begic", APACHE_2),
            new Licence("Gson", "Google", APACHE_2),
            new Licence("Android-Iconics", "Mike Penz", APACHE_2),
            new Licence("requery", "Nikhil Purushe", APACHE_2),
            new Licence("Pusher Java Client", "Pusher", MIT),
            new Licence("EventBus", "greenrobot", APACHE_2),
            new Licence("PrettyTime", "OCPsoft", APACHE_2),
            new Licence("CircleIndicator", "Relex", APACHE_2),
            new Licence("Material Dialogs", "Aidan Follestad", APACHE_2),
            new Licence("Floating Action Button", "Dmytro Tarianyk", APACHE_2),
            new Licence("Typed Preferences", "Tobias Preuss", APACHE_2),
            new Licence("Kotlin and kotlinx.coroutines", "JetBrains", APACHE_2)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.libraries);
        // The navigation button ends this activity; nothing is passed back.
        toolbar.setNavigationOnClickListener(v -> finish());

        List<Item> items = new ArrayList<>();
        for (Licence licence : LICENCES) {
            // A separator goes before every entry except the first, so n libraries give 2n−1
            // items. The 24 entries here give 47 rows: library, separator, library, and so on.
            if (!items.isEmpty()) {
                items.add(new Item(Item.ITEM_TYPE_SEPERATOR, null));
            }
            items.add(new Item(Item.ITEM_TYPE_ABOUT_BUTTON, licence));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter(items));
    }

    private void showLicence(Licence licence) {
        // OK has no listener: pressing it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(licence.getLibraryName())
                .setMessage(licence.getLicenceString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Keeps the list built in onCreate as given. No method here changes the list, so the row count
     * stays fixed.
     */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Item> items;

        ItemAdapter(List<Item> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // The entry's type is also the RecyclerView view type, which onCreateViewHolder reads
            // back.
            return items.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Only the separator type is tested; every other type gets the title/description
            // layout.
            if (viewType == Item.ITEM_TYPE_SEPERATOR) {
                return new SeperatorViewHolder(inflater.inflate(R.layout.divider, parent, false));
            }
            return new LicenceViewHolder(inflater.inflate(R.layout.list_item_title_description, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Separators have no data to bind. For library rows the entry's data is cast to
            // Licence, so every non-separator entry must carry one.
            if (holder instanceof LicenceViewHolder) {
                ((LicenceViewHolder) holder).bind((Licence) items.get(position).getData());
            }
        }
    }

    /**
     * Non-static so that its click listener can reach showLicence on the enclosing activity.
     */
    private class LicenceViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTitle;
        private final TextView textViewDescription;

        LicenceViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
        }

        void bind(Licence licence) {
            textViewTitle.setText(licence.getLibraryName());
            textViewDescription.setText(licence.getLibraryAuthor());
            // Set on every bind because holders are recycled. The listener captures this row's
            // licence and replaces the one from the previous binding.
            itemView.setOnClickListener(v -> showLicence(licence));
        }
    }
}
