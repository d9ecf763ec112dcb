/*
 * Shows a list of MainContent items as quiz cards in a RecyclerView. onCreateViewHolder inflates a
 * card and has ViewHolder.newInstance look up its title and icon views once. onBindViewHolder then
 * fills a holder for a position: it splits the item's name into two text lines, picks an icon from
 * the position, and routes a click on the whole card to the ItemClickListener given to the
 * constructor. The adapter keeps the list it was given rather than a copy, so getItemCount and
 * each bind read that list's current contents.
 */
package com.syronia.listdesign.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syronia.listdesign.R;
import com.syronia.listdesign.model.MainContent;

import java.util.List;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.ViewHolder> {

    /**
     * Callback for a tapped card; it receives the MainContent that was bound to the card, not its
     * position.
     */
    public interface ItemClickListener {
        void itemClicked(MainContent item);
    }

    /**
     * Held by reference; positions passed to onBindViewHolder index straight into it.
     */
    private List<MainContent> items;
    private ItemClickListener itemClickListener;
    Context context;

    /**
     * The listener is marked non-null because the click handler set in onBindViewHolder calls it
     * without a check.
     */
    public QuizListAdapter(Context context, List<MainContent> objects, @NonNull ItemClickListener itemClickListener) {
        this.items = objects;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView adds the returned view to its parent itself;
        // passing viewGroup still lets the card's layout params be resolved against it.
        View parent = LayoutInflater.from(context).inflate(R.layout.quiz_card, viewGroup, false);
        return ViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Captured as final so the click handler reports the item bound here, even after the
        // holder is scrolled and rebound.
        final MainContent item = items.get(position);

        // The name holds two lines separated by '|'
        String[] parts = item.getName().split("\\|", 2);
        // With a limit of 2, any later '|' stays in the second line, so "a|b|c" shows "a" above
        // "b|c". Reading parts[1] needs at least one '|' in the name.
        viewHolder.setTitle(parts[0] + '\n' + parts[1]);
        // The icon follows the adapter position, not the item, so reordering the list changes
        // which icon an item shows.
        viewHolder.setIcon(position);
        // A new listener is set on each bind, replacing the one from the holder's previous item.
        viewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read directly from the shared list, so the list's size and the adapter's reported count
        // are always the same.
        return items.size();
    }

    /**
     * Holds the card's root plus its two child views, found once in newInstance so binding never
     * searches the view tree.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final View parent;
        private final TextView title;
        private final ImageView main_icon;

        /**
         * Uses the quiz_question and main_icon ids from the inflated quiz_card layout; the holder
         * needs both views present there.
         */
        public static ViewHolder newInstance(View parent) {
            TextView title = parent.findViewById(R.id.quiz_question);
            ImageView icon = parent.findViewById(R.id.main_icon);
            return new ViewHolder(parent, title,icon);
        }

        /**
         * Private, so holders are built only through newInstance, which supplies the views found
         * in parent.
         */
        private ViewHolder(View parent, TextView title,ImageView icon) {
            super(parent);
            this.parent = parent;
            this.title = title;
            this.main_icon=icon;
        }

        /**
         * Replaces any text left from the holder's previous binding.
         */
        public void setTitle(CharSequence text) {
            title.setText(text);
        }

        /**
         * Takes the zero-based adapter position. Adding 1 gives the drawable suffix, so 0
         * shows a1 and 41 shows a42.
         */
        public void setIcon(int position) {

            // Each case from 1 to 42 sets a drawable. A value outside that range matches no case
            // and leaves the image as it was.
            switch (position + 1) {

                case 1:
                    main_icon.setImageResource(R.drawable.a1);
                    break;
                case 2:
                    main_icon.setImageResource(R.drawable.a2);
                    break;
                case 3:
                    main_icon.setImageResource(R.drawable.a3);
                    break;
                case 4:
                    main_icon.setImageResource(R.drawable.a4);
                    break;
                case 5:
                    main_icon.setImageResource(R.drawable.a5);
                    break;
                case 6:
                    main_icon.setImageResource(R.drawable.a6);
                    break;
                case 7:
                    main_icon.setImageResource(R.drawable.a7);
                    break;
                case 8:
                    main_icon.setImageResource(R.drawable.a8);
                    break;
                case 9:
                    main_icon.setImageResource(R.drawable.a9);
                    break;
                case 10:
                    main_icon.setImageResource(R.drawable.a10);
                    break;
                case 11:
                    main_icon.setImageResource(R.drawable.a11);
                    break;
                case 12:
                    main_icon.setImageResource(R.drawable.a12);
                    break;
                case 13:
                    main_icon.setImageResource(R.drawable.a13);
                    break;
                case 14:
                    main_icon.setImageResource(R.drawable.a14);
                    break;
                case 15:
                    main_icon.setImageResource(R.drawable.a15);
                    break;
                case 16:
                    main_icon.setImageResource(R.drawable.a16);
                    break;
                case 17:
                    main_icon.setImageResource(R.drawable.a17);
                    break;
                case 18:
                    main_icon.setImageResource(R.drawable.a18);
                    break;
                case 19:
                    main_icon.setImageResource(R.drawable.a19);
                    break;
                case 20:
                    main_icon.setImageResource(R.drawable.a20);
                    break;
                case 21:
                    main_icon.setImageResource(R.drawable.a21);
                    break;
                case 22:
                    main_icon.setImageResource(R.drawable.a22);
                    break;
                case 23:
                    main_icon.setImageResource(R.drawable.a23);
                    break;
                case 24:
                    main_icon.setImageResource(R.drawable.a24);
                    break;
                case 25:
                    main_icon.setImageResource(R.drawable.a25);
                    break;
                case 26:
                    main_icon.setImageResource(R.drawable.a26);
                    break;
                case 27:
                    main_icon.setImageResource(R.drawable.a27);
                    break;
                case 28:
                    main_icon.setImageResource(R.drawable.a28);
                    break;
                case 29:
                    main_icon.setImageResource(R.drawable.a29);
                    break;
                case 30:
                    main_icon.setImageResource(R.drawable.a30);
                    break;
                case 31:
                    main_icon.setImageResource(R.drawable.a31);
                    break;
                case 32:
                    main_icon.setImageResource(R.drawable.a32);
                    break;
                case 33:
                    main_icon.setImageResource(R.drawable.a33);
                    break;
                case 34:
                    main_icon.setImageResource(R.drawable.a34);
                    break;
                case 35:
                    main_icon.setImageResource(R.drawable.a35);
                    break;
                case 36:
                    main_icon.setImageResource(R.drawable.a36);
                    break;
                case 37:
                    main_icon.setImageResource(R.drawable.a37);
                    break;
                case 38:
                    main_icon.setImageResource(R.drawable.a38);
                    break;
                case 39:
                    main_icon.setImageResource(R.drawable.a39);
                    break;
                case 40:
                    main_icon.setImageResource(R.drawable.a40);
                    break;
                case 41:
                    main_icon.setImageResource(R.drawable.a41);
                    break;
                case 42:
                    main_icon.setImageResource(R.drawable.a42);
                    break;
            }

        }


        /**
         * Set on the root rather than on the title or icon, so a tap anywhere on the card fires
         * the listener.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            parent.setOnClickListener(listener);
        }
    }
}
