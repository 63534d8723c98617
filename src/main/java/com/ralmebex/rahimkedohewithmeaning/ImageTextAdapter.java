/*
 * Binds two parallel arrays to list rows, putting the string at each position in a text view and
 * the drawable resource at the same position in an image view.
 */
package com.ralmebex.rahimkedohewithmeaning;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextAdapter extends ArrayAdapter<String> {
    private final android.app.Activity activity;
    private final String[] texts;
    private final Integer[] images;

    public ImageTextAdapter(android.app.Activity context, String[] text, Integer[] images) {

        // The row count comes from the text array, so images needs at least as many entries or
        // getView fails for the later rows.
        super(context, R.layout.list_single, text);
        this.activity = context;
        this.texts = text;
        this.images = images;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_single, null, true);

        TextView txtTitle = rowView.findViewById(R.id.txt);

        ImageView imageView = rowView.findViewById(R.id.img);

        txtTitle.setText(texts[position]);

        imageView.setImageResource(images[position]);
        return rowView;

    }

}
