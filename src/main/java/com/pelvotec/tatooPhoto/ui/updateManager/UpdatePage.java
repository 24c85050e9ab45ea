/*
 * Lists downloadable packs that are not yet local categories. onCreate first picks a size suffix
 * from the screen's longer side, then either adds the one category carried by a notification or
 * loads the whole pack list. That list comes from MainActivity.packs when present, otherwise from
 * a JSON request answered through JsonUpdateHandler. Each new pack goes through addCategory, which
 * inserts or updates its database row and appends an UpdateItemView with its buttons wired.
 * sizeSuffix must be set before addCategory runs, which is why it is computed first.
 */
package com.pelvotec.tatooPhoto.ui.updateManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.database.CategoryDbHelper;
import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.utils.ExpandableHeightGridView;
import com.pelvotec.utils.JsonRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePage extends Activity {

	private int itemSpacing = 80;
	private final float titleTextSize = 18;
	private final String packsUrl = "http://www.photo-packs.example/tatooPhoto/gcm/getPacks.php";
	/**
	 * Static, so the latest handler outlives the activity instance that made it; the handler holds
	 * the page only weakly.
	 */
	static JsonRequestHandler packsRequest;
	/**
	 * One of "_400", "_900", "_1300" or "_2000", set in onCreate and read by addCategory to choose
	 * which pack size to offer.
	 */
	private String sizeSuffix;


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_page);
		TextView tv = (TextView) findViewById(R.id.titolo);


		//mostro il messaggio di verifica aggiornamenti
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
		String text = getResources().getString(R.string.verifica_aggiornamenti);
		tv.setText(text);


		Display display = MainActivity.windowManager.getDefaultDisplay();
		int width;
		int height;
		Point size;

		findViewById(R.id.rootView);

		// Display.getSize needs API 13; older devices fall back to the deprecated getters.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;

		} else {
			width = display.getWidth(); // deprecated
			height = display.getHeight(); // deprecated
		}

		String chosenSizeToDownload = "";
		Bundle sizeBundle = new Bundle();
		sizeBundle.putInt("width", width);
		sizeBundle.putInt("height", height);
		// Buckets the longer side in either orientation: under 500 gives "_400", under 1000
		// "_900", under 1500 "_1300", else "_2000"; e.g. 720 by 1280 gets "_1300".
		int biggestSide = Math.max(sizeBundle.getInt("width"), sizeBundle.getInt("height"));
		if( biggestSide < 500){
			chosenSizeToDownload = "_400";
		}
		else if( biggestSide < 1000){
			chosenSizeToDownload = "_900";
		}
		else if( biggestSide < 1500){
			chosenSizeToDownload = "_1300";
		}
		else if( biggestSide >= 1500){
			chosenSizeToDownload = "_2000";
		}
		sizeSuffix=chosenSizeToDownload;
		String categoryName;


		//recupero dati notifica se dall'avvio della activity deriva una notifica
		Bundle extras = getIntent().getExtras();
		boolean inDb = false;

		//caso attivazione dallo scorrimento della notification bar
		if (extras != null) {
			//recupero dati categria di cui fare il download
			Bundle notificationData = extras.getBundle("notificationData");
			// A notification carries one category, which is added only when unknown; in that case
			// the pack list is not fetched.
			categoryName = notificationData.getString("idCategoria");

			inDb = MainActivity.packManager.isCategoryAvailable(categoryName);

			if(!inDb){
				//aggiungo un elemento alla lista delle categorie

				addCategory(notificationData);
			}
		}

		// Without a notification, or when the notified category already exists, the whole list is
		// shown; cached MainActivity.packs avoids the request.
		if(extras == null || inDb==true){
			//verifico la presenza di update da checkare

			if (MainActivity.packs != null)
				loadPacks(MainActivity.packs);
			else {
				packsRequest = new JsonUpdateHandler(this);
				packsRequest.requestJson(packsUrl, "48");
			}
		}


		ImageView closeButton = (ImageView) findViewById(R.id.closebt);
		closeButton.setOnClickListener(new CloseClickListener(this));

	}


	/**
	 * Keeps only packs whose idPack is not a known category, then turns each into a bundle with
	 * the same keys a notification uses and passes it to addCategory; the title says whether any
	 * were new. Entries that fail parsing in the first pass are dropped silently.
	 */
	public final void loadPacks(final JSONArray jsonArray) {

		Boolean inDb = true;
		String categoryName;
		ArrayList<JSONObject> packToAdd = new ArrayList<JSONObject>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject pack = jsonArray.getJSONObject(i);
				categoryName = pack.getString("idPack");
				inDb = MainActivity.packManager.isCategoryAvailable(categoryName);
				if (!inDb){
					packToAdd.add(pack);
				}
			} catch (JSONException e) {
			}
		}

		TextView tv = (TextView) findViewById(R.id.titolo);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
		String text;
		if(packToAdd.size()>0){
			text = getResources().getString(R.string.updates_availables);
			tv.setText(text);
			//devo ciclare l'array e aggiungere i pack
			for (int i = 0; i < packToAdd.size(); i++) {
				// A pack missing a field is skipped; the others are still listed.
				try {

					//recuperare le informazioni di ogni pack e aggiungere gli elementi allo storage
					Bundle packToAddBundle = new Bundle();

					JSONObject pack = packToAdd.get(i);
					packToAddBundle.putString("idCategoria", pack.getString("idPack"));

					// The system locale chooses the name field: Italian reads
					// it_localizedNameCategoria, and every other language reads
					// en_localizedNameCategoria.
					final String languageToLoad  = Resources.getSystem().getConfiguration().locale.getLanguage();
					String localizedNameCategoria = "en_localizedNameCategoria";
					if(languageToLoad.equals("it")) {
						localizedNameCategoria = "it_localizedNameCategoria";
					}

					packToAddBundle.putString("idImage", pack.getString("idImg"));
					packToAddBundle.putString("localizedNameCategoria", pack.getString(localizedNameCategoria));
					packToAddBundle.putString("kbThumbsPack", pack.getString("kbThumbsPack"));
					packToAddBundle.putString("mb_400", pack.getString("mb_400"));
					packToAddBundle.putString("mb_900", pack.getString("mb_900"));
					packToAddBundle.putString("mb_1300", pack.getString("mb_1300"));
					packToAddBundle.putString("mb_2000", pack.getString("mb_2000"));
					addCategory(packToAddBundle);
				}catch (JSONException e) {

				}
			}

		}
		else {
			text = getResources().getString(R.string.updates_not_availables);
			tv.setText(text);
		}
	}


	/**
	 * Upserts the category row and appends its item view. position is the category count before
	 * insert, so a new row goes last. An existing row keeps its quanteImg and download flags,
	 * since only descriptive fields and position are rewritten.
	 */
	private void addCategory(Bundle notification){
		String localizedNameCategoria = notification.getString("localizedNameCategoria");
		String categoryName = notification.getString("idCategoria");
		String idImage = notification.getString("idImage");
		/**
		 * aggiungo al db la categoria
		 */
		CategoryDbHelper dbHelper = MainActivity.packManager.dbHelper;

		/**
		 * recupero il numero delle categorie per determinare la posizione
		 */
		int quanteCat = dbHelper.countCategories();

		SQLiteDatabase database = dbHelper.getWritableDatabase();

		//verifico se esiste il record
		String selectQuery = "select 1 from categories where name=?";
		// A parameterised existence check by name; the row count alone decides between insert and
		// update.
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery( selectQuery, new String[]{categoryName} );
		int n = cursor.getCount();
		Boolean inDb = false;
		if ( n > 0 ) {
			inDb = true;
		}
		cursor.close();

		ContentValues values = new ContentValues();
		values.put( "name", categoryName);
		values.put( "id_image", idImage);
		values.put( "localized_name", localizedNameCategoria);
		values.put( "position", quanteCat);
		values.put( "editable", "true");
		values.put( "fromDownload", "true");
		// New rows start with 50 images, no thumbnails and big_loaded "false"; onDownloadFinished
		// later overwrites both flags.
		if(! inDb){
			values.put( "quanteImg", 50);
			values.put( "thumb_loaded", 0);
			values.put( "big_loaded", "false");
			long newRowId = database.insert( "categories", null, values );
		}
		else {
			// Which row to update, based on the name
			String selection = "name=?";
			int count = database.update(
					"categories",
					values,
					selection,
					new String[]{categoryName});
		}

		LinearLayout itemsContainer = (LinearLayout) findViewById(R.id.items_container);
		UpdateItemView itemView = new UpdateItemView(MainActivity.appContext,categoryName,this);

		itemView.setLocalizedName(localizedNameCategoria);
		itemView.setIdCat(categoryName);
		String toDownloadSize = "";
		//Possibilità di download
		String size_2000 = notification.getString("mb_2000");
		String size_1300 = notification.getString("mb_1300");
		String size_900 = notification.getString("mb_900");
		String size_400 = notification.getString("mb_400");
		// Offers the largest size at or below sizeSuffix whose mb_ field is non-empty; e.g.
		// "_1300" with mb_1300 "" and mb_900 "12" picks "_900".
		if(sizeSuffix.equals("_2000")){
			if (!size_2000.equals("")){
				toDownloadSize = "_2000";
			}
			else if (!size_1300.equals("")){
				toDownloadSize = "_1300";
			}
			else if (!size_900.equals("")){
				toDownloadSize = "_900";
			}
			else if (!size_400.equals("")){
				toDownloadSize = "_400";
			}
		}
		else if(sizeSuffix.equals("_1300")){
			if (!size_1300.equals("")){
				toDownloadSize = "_1300";
			}
			else if (!size_900.equals("")){
				toDownloadSize = "_900";
			}
			else if (!size_400.equals("")){
				toDownloadSize = "_400";
			}
		}
		else if(sizeSuffix.equals("_900")){
			if (!size_900.equals("")){
				toDownloadSize = "_900";
			}
			else if (!size_400.equals("")){
				toDownloadSize = "_400";
			}
		}
		else if(sizeSuffix.equals("_400")){
			if (!size_400.equals("")){
				toDownloadSize = "_400";
			}
		}
		// With no size at or below the screen's, no size is shown.
		itemView.setSizeBig(notification.getString("mb"+toDownloadSize, ""));
		itemView.setTypeSizePack(toDownloadSize);

		itemsContainer.addView(itemView);

		// Inflating with attachToRoot true puts item_categoria's views inside this row, so the
		// findViewById calls below search only this row.
		itemView.sharedView =itemView.inflater.inflate(R.layout.item_categoria, itemView, true);
		ImageView downloadIcon = (ImageView) itemView.findViewById(R.id.download_icon);
		// Progress views start hidden; DownloadClickListener shows them and hides both buttons.
		downloadIcon.setVisibility(View.GONE);
		TextView downloadText = (TextView) itemView.findViewById(R.id.download_text);
		downloadText.setVisibility(View.GONE);
		TextView infoText = (TextView) itemView.findViewById(R.id.info_dwnl);
		infoText.setVisibility(View.GONE);

		Button scarica = (Button) (itemView.findViewById(R.id.scarica));
		scarica.setOnClickListener(new DownloadClickListener(itemView));

		// The cancel_bt button serves as the thumbnail toggle.
		Button mostraThumbsButton = (Button) (itemView.findViewById(R.id.cancel_bt));
		mostraThumbsButton.setOnClickListener(new ThumbsToggleListener(itemView,mostraThumbsButton));

		scarica.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		mostraThumbsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

		TextView descr = (TextView) itemView.findViewById(R.id.titolo);
		String text = itemView.localizedName;
		descr.setText(text);
		scarica = (Button) itemView.findViewById(R.id.scarica);
		text = itemView.getResources().getString(R.string.button_scarica);
		// The size goes on a second line only when a size was found.
		if(!itemView.sizeBig.equals(""))
			text+="\n("+itemView.sizeBig+")";
		scarica.setText(text);
		scarica.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

		// hideThumbs and the toggle need thumbsGrid set here; the empty adapter is replaced by
		// loadThumbsFromDir once thumbnails are on disk.
		itemView.thumbsGrid = (ExpandableHeightGridView) itemView.findViewById(R.id.grid_thumbs);
		itemView.thumbsAdapter = new ImageFileAdapter(MainActivity.appContext);
		itemView.thumbsGrid.setAdapter(itemView.thumbsAdapter);

	}

}
