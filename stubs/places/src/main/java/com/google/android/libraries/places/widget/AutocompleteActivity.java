/*
 * Stand-in for the Places SDK's AutocompleteActivity (com.google.android.libraries.places.widget),
 * which is not served (nor is its place search). A plain screen built in code: the user types the
 * place's name, address, latitude and longitude and taps "Select"; the activity returns RESULT_OK
 * with the place (only the fields the intent asked for), read back by
 * Autocomplete.getPlaceFromIntent. Back returns RESULT_CANCELED. A latitude or longitude that is
 * not a number leaves the place without coordinates.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.UUID;

public class AutocompleteActivity extends Activity {

    private EditText name;
    private EditText address;
    private EditText latitude;
    private EditText longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Pick a place");
        title.setTextSize(20);
        layout.addView(title);
        name = field(layout, "Name", InputType.TYPE_CLASS_TEXT);
        address = field(layout, "Address", InputType.TYPE_CLASS_TEXT);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        latitude = field(layout, "Latitude", number);
        longitude = field(layout, "Longitude", number);
        Button select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPlace();
            }
        });
        layout.addView(select);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String hint, int inputType) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setTag(hint);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        layout.addView(editText);
        return editText;
    }

    private void returnPlace() {
        ArrayList<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        if (fields == null) {
            fields = new ArrayList<>();
        }
        LatLng latLng = null;
        try {
            latLng = new LatLng(Double.parseDouble(latitude.getText().toString().trim()),
                    Double.parseDouble(longitude.getText().toString().trim()));
        } catch (NumberFormatException e) {
            // no coordinates
        }
        Place place = new Place(
                fields.contains(Place.Field.ID.name()) ? UUID.randomUUID().toString() : null,
                fields.contains(Place.Field.NAME.name()) ? name.getText().toString() : null,
                fields.contains(Place.Field.ADDRESS.name()) ? address.getText().toString() : null,
                fields.contains(Place.Field.LAT_LNG.name()) ? latLng : null);
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        finish();
    }
}
