/*
 * Shows a list of apps downloaded as JSON from a URL made of a string resource plus this package's
 * name. On a background thread, fetch downloads and parses the array. The thread copies each
 * entry's "name" and "url" into two parallel lists, then hands them to the main thread. There the
 * names fill the ListView, and a tap opens the matching url with a view intent. Any fetch or parse
 * error is only printed, so the screen shows an empty list.
 */
package com.jalraro.soundboard_wolfenstein_3d;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class About extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		// The fetch blocks, so it runs off the main thread; the list is filled on the main thread
		// once it has ended.
		new Thread() {
			public void run() {
				ArrayList<String> app_names = new ArrayList<String>();
				ArrayList<String> app_urls  = new ArrayList<String>();
				
				
				// Starts empty so that a failed fetch leaves a zero-length array, the loop never
				// runs, and the adapter gets an empty list instead of null.
				JSONArray entries = new JSONArray();
				try {
					entries = fetch();
				} catch (MalformedURLException e) {			
					e.printStackTrace();
				} catch (IOException e) {			
					e.printStackTrace();
				} catch (JSONException e) {			
					e.printStackTrace();
				}
				
				JSONObject jsonApp = new JSONObject();
				
				int i;
				for (i=0; i < entries.length(); i++) {
					
					try {
						jsonApp = entries.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
						// An element that is not a JSON object is skipped without adding a row.
						continue;
					}
					
					try {
						// both are read before either is added, so the two lists stay in step
						String url = jsonApp.getString("url");
						app_names.add(jsonApp.getString("name"));
						app_urls.add(url);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
				// Index i in cl_arr and lv_arr comes from the same entry, so a tapped row's
				// position picks its own url.
				final String[] cl_arr = app_urls.toArray(new String[0]);
				final String[] lv_arr = app_names.toArray(new String[0]);
				
				runOnUiThread(new Runnable() {
					public void run() {
						final ListView list1 = (ListView) findViewById(R.id.list);
						list1.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.rowlayout, lv_arr));
						
						list1.setOnItemClickListener(new AdapterView.OnItemClickListener()
						{
							public void onItemClick(AdapterView<?> arg, View view, int position, long id)
							{
								Uri uri = Uri.parse(cl_arr[position]);
								startActivity(new Intent(Intent.ACTION_VIEW, uri));
							}
						});
					}
				});
			}
		}.start();
		
	}
	
	public JSONArray fetch() throws MalformedURLException, IOException, JSONException {
		// The resource string has the package name added straight to its end, with no separator
		// inserted.
		URL url_net = new URL(getString(R.string.apps_url)+ getPackageName());

		InputStream is = url_net.openStream();

		// available() may report only part of a network response, so read until the end
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		try {
			while ((count = is.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
		} finally {
			is.close();
		}
		// Decodes with the platform's default charset.
		String jsontext = new String(bytes.toByteArray());
		JSONArray jsonArray = new JSONArray(jsontext);

		return jsonArray;

	}

}
