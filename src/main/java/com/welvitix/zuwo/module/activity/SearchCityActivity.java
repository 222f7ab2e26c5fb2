/*
 * Loads the shipped city list once in onCreate, hands it to a CityAdapter, and narrows the adapter
 * through its filter as the search text changes. Tapping a row sets RESULT_OK with the chosen
 * CityModel and closes the screen.
 */
package com.welvitix.zuwo.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.CityModel;
import com.welvitix.zuwo.module.adapter.CityAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Search and pick a city from the city list the app ships (assets/city.json); the pick goes back
 * as the extra "model" (a CityModel). Back without a pick returns no data.
 */
public class SearchCityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        final CityAdapter adapter = new CityAdapter(this);
        adapter.setList(loadCities());
        adapter.setOnItemClick(new CityAdapter.OnItemClick() {
            @Override
            public void onItemClick(CityModel model) {
                // putExtra accepts a CityModel only if it is Serializable or Parcelable, so that
                // type must stay one of them.
                setResult(RESULT_OK, new Intent().putExtra("model", model));
                finish();
            }
        });
        RecyclerView listCity = findViewById(R.id.list_city);
        listCity.setLayoutManager(new LinearLayoutManager(this));
        listCity.setAdapter(adapter);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke with the trimmed text, so "  abc " and "abc" match
                // the same rows.
                adapter.getFilter().filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reads and parses the asset on the calling thread, which is the main thread here, and
     * try-with-resources closes the reader.
     */
    private ArrayList<CityModel> loadCities() {
        try (Reader in = new InputStreamReader(getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, new TypeToken<ArrayList<CityModel>>() {
            }.getType());
        } catch (Exception e) {
            // Any failure, such as a missing asset or malformed JSON, leaves the screen with an
            // empty list instead of crashing.
            return new ArrayList<>();
        }
    }
}
