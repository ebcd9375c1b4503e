/*
 * Shows the device's MediaStore images, newest first, as a three-column grid of square thumbnails;
 * tapping one records its file path in Utils and opens the crop screen. onCreateView queries the
 * images once and turns each row's _ID into a content URI string in urilist, and the inner adapter
 * reads its count and thumbnails from that list. The cell width is set in onAttach, before any
 * view exists, and the image cursor stays open from onCreateView until onDestroyView. Static
 * helpers build and send a multipart POST, map a file to a MediaStore content URI, and rotate a
 * bitmap.
 */
package com.brileno.tablayout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.editor.photoframe.christmas.AdRequestHandler_Fb;
import com.music.editor.photoframe.christmas.CropActivity;
import com.music.editor.photoframe.christmas.R;
import com.music.editor.photoframe.christmas.Utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.SSLException;

public class Fragmentphoto extends Fragment
{
	/**
	 * Bundle key under which newInstance stores the page index.
	 */
	public static final String ARG_PAGE = "ARG_PAGE";
	View nativeview;


	/**
	 * Connect timeout in milliseconds, 50 s; the read timeout below is 100 s.
	 */
	private static final int CONNECT_TIME_OUT = 50000;
	private static final int READ_OUT_TIME = 100000;
	/**
	 * Static, so one value is shared by every instance: written in onAttach and read by the
	 * adapter for the square size of each cell. Example: a 1080 px wide screen at density 3 gives
	 * 8dp = 24 px, so (1080 - 24) / 3 = 352 px.
	 */
	static int width;
	/**
	 * Generated once when the class loads, so every post() call uses the same boundary in both the
	 * Content-Type header and the body delimiters.
	 */
	private static String boundaryString = getBoundary();
	private Cursor cursor;
	private Bitmap bm;
	private LayoutInflater inflater;
	int imgId;
	int imgData;
	int temp, viewwidth, viewheight;
	static Context context;
	RecyclerView.LayoutManager gridmanager;
	RecyclerView recycView;
	RecyclerPhotoAdapter adapter;
	String[] urilis;
	View vv = null;
	String url = "https://api-us.faceplusplus.com/humanbodypp/v2/segment";
	HashMap<String, String> map;
	HashMap<String, byte[]> byteMap;

	ExifInterface exif = null;
	Bitmap bmpPic = null;
	/**
	 * One content URI string per image row, in cursor order; the adapter's positions are indexes
	 * into this list.
	 */
	ArrayList<String> urilist = new ArrayList<>();
	ProgressDialog dialog;
	File file ;
	Bitmap decodedByte;
	AdRequestHandler_Fb adhandler_fb;
	String[] bgvolor = {"#f91949","#eb10b0","#12d87d","#F01848","#A80810","#904040","#3870D0"};


	/**
	 * Stores the context in a static field, so the most recent call sets it for every instance.
	 */
	public static Fragment newInstance(int page, final Context context)
	{
		Bundle args = new Bundle();
		Fragmentphoto.context = context;
		args.putInt(ARG_PAGE, page);
		Fragmentphoto fragment = new Fragmentphoto();

		fragment.setArguments(args);

		return fragment;
	}
	public Fragmentphoto()
	{

	}
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// A fragment that the system restores is attached without newInstance, so the context
		// and the cell width are taken from the activity that it now belongs to.
		context = activity;
		// three thumbnails per row, minus an 8dp margin
		width = (activity.getResources().getDisplayMetrics().widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics())) / 3;
		Log.e("","on attch");
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.tab_photo, container, false);
		dialog = new ProgressDialog(getActivity());
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID };
		// The root view takes focus in touch mode so that it receives key events; back switches
		// the pager to the first tab and returns true, so the activity does not handle the key.
		rootView.setFocusableInTouchMode(true);rootView.requestFocus();rootView.setOnKeyListener(new View.OnKeyListener() {@Override public boolean onKey(View v, int keyCode, KeyEvent event) {if(keyCode == KeyEvent.KEYCODE_BACK) { Log.e("jhba","djksnd");HomeTab.viewPager.setCurrentItem(0);return true; }return false;}});
		adhandler_fb = new AdRequestHandler_Fb(getActivity().getApplicationContext(), getActivity());
		adhandler_fb.requestIntrestial_handler(getActivity().getApplicationContext());
		// Sorted by DATE_TAKEN descending so the newest image comes first; the cursor is kept in a
		// field because onBindViewHolder reads its column indexes and onDestroyView closes it.
		cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		this.imgId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
		this.imgData = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		urilis = new String[cursor.getCount()];
		// Each row's _ID becomes a content URI, e.g. _ID 42 gives EXTERNAL_CONTENT_URI followed by
		// "/42".
		for (int k = 0; k < cursor.getCount(); ++k)
		{
			cursor.moveToPosition(k);
			int absoluteFilePath = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			int imageID = cursor.getInt(idIndex);
			String imageUri = "" + Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageID);
			cursor.getString(absoluteFilePath);
			urilist.add(imageUri);
		}

		GridView gridView=rootView.findViewById(R.id.gridView1);
		recycView = rootView.findViewById(R.id.recycler_view);
		// Three columns, matching the width computed in onAttach().
		gridmanager=new GridLayoutManager(context,3);
		recycView.setLayoutManager(gridmanager);
		adapter = new RecyclerPhotoAdapter(context);
		recycView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// the cursor that onCreateView queried for this view
		cursor.close();
	}

	/**
	 * True only when an active network exists and reports itself connected; false when there is
	 * none.
	 */
	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Binds urilist to grid cells using a single view type.
	 */
	public class RecyclerPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		Context ctx;


		public RecyclerPhotoAdapter(Context ctx)
		{
			this.ctx = ctx;
		}

		@Override
		public int getItemViewType(int position) {
			Log.e("reutn of getviewtypeee2","image");
			return 0;
		}

		@Override
		public int getItemCount() {

			return urilist.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			RecyclerView.ViewHolder holder;
			Log.e("oncreateviewholderarg",viewType+"s");
			switch (viewType) {
				case 0:
					View holderview = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gvalbum_list, parent, false);
					Log.e("reutn of view","imahe");
					holder = new ViewHolder(holderview);

					break;
				default:
					holder = null;
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			int columnindex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			int imgID = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			// The shared selection list is emptied on every bind, so a tap normally adds to an
			// empty list and leaves it with the single entry that the check below needs to open
			// the crop screen.
			Utils.myUri.clear();
			int s = Utils.myUri.size();
			switch (holder.getItemViewType()) {

				case 0:
					ViewHolder holder2 = (ViewHolder) holder;
					holder2.ivImgSelection.setScaleType(ImageView.ScaleType.FIT_XY);
					holder2.picturesView.setScaleType(ImageView.ScaleType.FIT_XY);
					// Both images get width by width layout params, so every cell is square and
					// three fit across the screen.
					holder2.picturesView.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
					holder2.ivImgSelection.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
					// Loads the content URI center-cropped into the thumbnail, showing mask_3 if
					// the load fails.
					Glide.with(getActivity()).load(Uri.parse(urilist.get(position))).centerCrop().error(R.drawable.mask_3).into(holder2.picturesView);

					holder2.picturesView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
							// Converts the tapped content URI to a file path and stores it both in
							// the selection list and in Utils.s.
							String selectedImagePath = Utils.getRealPathFromURI(getContext(), Uri.parse(urilist.get(position)));
							Utils.myUri.add(selectedImagePath);
							Utils.s = selectedImagePath;
							// Starts CropActivity with isFromMain set to true and camera set to
							// "gallery", then finishes the host; ctx must be an Activity for that
							// cast to succeed.
							if (Utils.myUri.size() == 1)
							{
								Intent in = new Intent(ctx,CropActivity.class);
								in.putExtra("isFromMain",true);
								in.putExtra("camera","gallery");
								ctx.startActivity(in);
								((Activity) ctx).finish();
							}
						}
					});
			}
		}


		/**
		 * Holds the thumbnail and the selection overlay from row_gvalbum_list.
		 */
		class ViewHolder extends RecyclerView.ViewHolder
		{
			ImageView picturesView,ivImgSelection;

			public ViewHolder(View v)
			{
				super(v);
				picturesView = v.findViewById(R.id.ivThumbImg);
				ivImgSelection = v.findViewById(R.id.ivImgSelection);
			}
		}
		/**
		 * Holds the icon, title, call-to-action button and ad-choices container of a native ad
		 * row.
		 */
		class NativeAdViewHolder extends RecyclerView.ViewHolder
		{
			Button nativeAdCallToAction;
			TextView nativeAdTitle;
			ImageView nativeAdIcon;
			LinearLayout adChoicesContainer;

			public NativeAdViewHolder ( View v)
			{
				super(v);
				nativeAdIcon = v.findViewById(R.id.native_ad_icon);
				nativeAdTitle = v.findViewById(R.id.native_ad_title);
				nativeAdCallToAction = v.findViewById(R.id.native_ad_call_to_action);
				adChoicesContainer = v.findViewById(R.id.ad_choices_container);
			}
		}
	}

	// random 32-character multipart boundary
	private static String getBoundary()
	{
		// Builds 32 characters, each picked by nextInt(63), which is an index from 0 to 62 into
		// the alphabet string.
		StringBuilder _sb = new StringBuilder();
		Random _rand = new Random();
		for (int t = 0; t < 32; t++)
		{
			_sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-".charAt(_rand.nextInt(63)));
		}
		return _sb.toString();
	}
	/**
	 * Looks up the image row whose DATA equals the file's absolute path and returns its content
	 * URI; if no row matches but the file exists, it inserts a row holding that path and returns
	 * the inserted URI; otherwise it returns null. The cursor is closed on every branch.
	 */
	public static Uri getImageContentUri(Context context, File imageFile)
	{
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
				MediaStore.Images.Media.DATA + "=? ",
				new String[]{filePath}, null);
		if (cursor != null && cursor.moveToFirst())
		{
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
		}
		else if (imageFile.exists())
		{
			if (cursor != null) cursor.close();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		else
		{
			if (cursor != null) cursor.close();
			return null;
		}
	}
	/**
	 * Sends a multipart/form-data POST: one part per text parameter, then one part per file, then
	 * the closing delimiter, and returns the whole response body. _params must be non-null because
	 * it is iterated without a check; _files may be null or empty. The call blocks on the network,
	 * so it cannot run on Android's main thread.
	 */
	protected static byte[] post(String _url, HashMap<String, String> _params, HashMap<String, byte[]> _files) throws Exception
	{
		HttpURLConnection _conn = (HttpURLConnection) (new URL(_url).openConnection());
		_conn.setDoOutput(true);
		_conn.setUseCaches(false);
		_conn.setRequestMethod("POST");
		_conn.setConnectTimeout(CONNECT_TIME_OUT);
		_conn.setReadTimeout(READ_OUT_TIME);
		_conn.setRequestProperty("accept", "*/*");
		_conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundaryString);
		_conn.setRequestProperty("connection", "Keep-Alive");
		_conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible;MSIE 6.0;Windows NT 5.1;SV1)");

		DataOutputStream _writer = new DataOutputStream(_conn.getOutputStream());

		Iterator _entityIterator = _params.entrySet().iterator();
		while (_entityIterator.hasNext())
		{
			Map.Entry<String, String> _e = (Map.Entry<String, String>) _entityIterator.next();
			String _key = _e.getKey();
			String _val = _e.getValue();
			// Each text part reads "--boundary", a Content-Disposition line with the field name, a
			// blank line, then the value, with every line ending in CRLF.
			_writer.writeBytes("--" + boundaryString + "\r\n");
			_writer.writeBytes("Content-Disposition: form-data; name=\"" + _key + "\"\r\n");
			_writer.writeBytes("\r\n");
			_writer.writeBytes(_val + "\r\n");
		}
		if (_files != null && _files.size() > 0)
		{
			Iterator _fileIt = _files.entrySet().iterator();
			while (_fileIt.hasNext())
			{
				Map.Entry _fEntry = (Map.Entry) _fileIt.next();
				String _key = (String) _fEntry.getKey();
				byte[] _val = (byte[]) _fEntry.getValue();
				_writer.writeBytes("--" + boundaryString + "\r\n");
				// Every file part gets the filename encode(" "), which URLEncoder turns into "+".
				_writer.writeBytes("Content-Disposition: form-data; name=\"" + _key + "\"; filename=\"" + encode(" ") + "\"\r\n");
				_writer.writeBytes("\r\n");
				_writer.write(_val);
				_writer.writeBytes("\r\n");
			}
		}
		// A trailing "--" after the boundary marks the end of the multipart body.
		_writer.writeBytes("--" + boundaryString + "--" + "\r\n");
		_writer.writeBytes("\r\n");
		_writer.flush();
		_writer.close();

		InputStream _in = null;
		// getResponseCode sends the request and waits for the status line; a 200 answer is read
		// from the input stream and any other code from the error stream.
		int responseCode = _conn.getResponseCode();
		Log.e("Code ", "" +responseCode);
		try
		{
			if (responseCode == HttpURLConnection.HTTP_OK)
			{
				_in = _conn.getInputStream();
			}
			else
			{
				_in = _conn.getErrorStream();
			}
		}
		catch (SSLException e)
		{
			e.printStackTrace();
			return new byte[0];
		}
		// A non-200 answer with no body has no error stream either.
		if (_in == null)
		{
			return new byte[0];
		}
		ByteArrayOutputStream _bldata = new ByteArrayOutputStream();
		byte[] _data = new byte[4096];
		int _readbytes = 0;
		// Copies the body in 4096-byte chunks until read returns -1.
		while ((_readbytes = _in.read(_data)) != -1)
		{
			_bldata.write(_data, 0, _readbytes);
		}
		byte[] _ret = _bldata.toByteArray();
		Log.e("bytes",""+_bldata.toByteArray());
		_in.close();

		return _ret;
	}

	/**
	 * URL-encodes the string as UTF-8, so a space becomes "+".
	 */
	private static String encode(String s) throws Exception
	{
		return URLEncoder.encode(s, "UTF-8");
	}

	/**
	 * Returns a new bitmap rotated by angle degrees, with filtering on; at 90 or 270 the width and
	 * height swap.
	 */
	public Bitmap rotateBitmap(Bitmap source, int angle)
	{
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}


}
