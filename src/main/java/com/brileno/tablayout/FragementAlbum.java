/*
 * Lists the device's image folders as one-column rows, each with a thumbnail, a title, a total
 * count and a count of photos already picked. When the view is created, a background task queries
 * MediaStore and builds two lists in the same order: the album list for the adapter, and the
 * per-album image lists in Utils.imageUri. Tapping a row opens DisplayAlbumActivity with that
 * row's position and finishes this activity. Going back copies images marked with a non-negative
 * position into Utils.selectImageList and deduplicates the shared selection lists; it asks for
 * confirmation before finishing when Utils.myUri holds picks. The Context lives in a static field
 * set by newInstance or onAttach, and both the query and the adapter use it.
 */
package com.brileno.tablayout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.model.AlbumImages;
import com.example.model.GallaryAlbum;
import com.example.model.ImageSelect;
import com.example.model.SelectBucketImage;
import com.google.android.gms.ads.AdView;
import com.music.editor.photoframe.christmas.DisplayAlbumActivity;
import com.music.editor.photoframe.christmas.PreferenceManager;
import com.music.editor.photoframe.christmas.R;
import com.music.editor.photoframe.christmas.Utils;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.HashSet;

public class FragementAlbum extends Fragment {

	public static final String ARG_PAGE = "ARG_PAGE";
	/**
	 * Shared by every instance; set in newInstance and again in onAttach, and read by the count
	 * query and the row binding.
	 */
	static Context context;
	RecyclerView.LayoutManager gridmanager;
	AdView adview;
	View v;
	Button btnBack;
	RecyclerGallaryAlbumAdapter adapter;


	int counter;
	/**
	 * Albums to show, one per bucket id, in query order; filled by getMedia off the main thread
	 * and copied once into the adapter.
	 */
	ArrayList<GallaryAlbum> data;
	/**
	 * Working state of getMedia: the bucket being collected, its id and its images so far; each is
	 * replaced when a new bucket begins.
	 */
	SelectBucketImage selection = null;
	String lastBucketID = "";
	int counter_album;
	public static FragementAlbum act1;
	RecyclerView recycView;
	public static int noofphotos;
	ArrayList<AlbumImages> albumdata = null;
	Button btnNext;

	ListView llAlbumlist;

	/**
	 * Scratch counter that each row bind reuses for the number of picked photos in that album.
	 */
	int tcount;

	/**
	 * The page number goes into the arguments under ARG_PAGE; the context is kept in the static
	 * field, not in the bundle.
	 */
	public static Fragment newInstance(int page, Context contextt) {
		Bundle args = new Bundle();
		context = contextt;
		args.putInt(ARG_PAGE, page);
		FragementAlbum fragment = new FragementAlbum();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A fragment that the system restores is attached without newInstance.
		context = activity;
		Log.e("", "on attch");

	}
	View nativeview;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.lay_album_list, container, false);
		// Fullscreen and keep-screen-on are set on the host window; onDestroy clears only the
		// keep-screen-on flag.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		findById();

		return v;
	}


	View.OnClickListener onclickback = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();

		}
	};


	private void findById() {

		recycView= v.findViewById(R.id.recycler_view);

		// A span of one makes the grid a single-column list of album rows.
		gridmanager = new GridLayoutManager(context, 1);
		recycView.setLayoutManager(gridmanager);


		// A fresh list for each query, made before the query starts so that the query can fill
		// it; the adapter copies this list when it is built, so later changes to it do not reach
		// a live adapter.
		data = new ArrayList<>();
		new getMediaAsync().execute();

	}

	/**
	 * Runs getMedia on a worker thread, then attaches a new adapter on the main thread once the
	 * lists are built.
	 */
	class getMediaAsync extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			// getMedia catches its own exceptions, so onPostExecute runs even if the query fails
			// and shows whatever albums were gathered.
			getMedia();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(isAdded())
				getResources().getString(com.edmodo.cropper.R.string.app_name);

			// The adapter is created only here, so until this point adapter is null and
			// onActivityResult does nothing.
			adapter = new RecyclerGallaryAlbumAdapter(context, data);
			recycView.setAdapter(adapter);


		}


	}

	@Override
	public void onStop() {

		super.onStop();
	}


	/**
	 * Counts every image whose folder display name equals album_name, so two folders that share a
	 * name report the same combined count. It returns 0 when the query is empty or throws.
	 */
	private int photoCountByAlbum(String album_name) {

		int result = 0;

		try {
			// Create the cursor pointing to the SDCard
			String Selection = "bucket_display_name = ?";
			Cursor cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					null,
					Selection,
					new String[]{album_name},
					MediaStore.Images.Media.DATE_TAKEN + " DESC");
			if (cursor.getCount() > 0) {
				result = cursor.getCount();
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Walks the sorted rows once. The first row of each bucket id becomes that album's entry in
	 * data, with its image as the thumbnail. Every row goes into the current bucket's image list,
	 * which is flushed into Utils.imageUri when the next bucket starts and once more after the
	 * loop. For rows A1, A2, B1 this gives data [A, B] and Utils.imageUri [A with A1 and A2, B
	 * with B1].
	 */
	private void getMedia() {
		try {

			Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

			String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

			final ArrayList<String> bucketID = new ArrayList<>();
			String folderselection = "bucket_display_name != ?";
			// Excludes the folder whose display name equals the app_name string. If the fragment
			// is detached, getActivity() returns null and the resulting exception is caught below,
			// leaving data as it was.
			String[] selectionArgs = new String[]{getActivity().getApplicationContext().getResources().getString(com.edmodo.cropper.R.string.app_name)};
			// Sorting by bucket name, then bucket id, keeps each bucket's rows together, even where
			// two folders share a name, which the grouping below relies on; within a bucket newest
			// ids come first.
			Cursor cursor = getActivity().getContentResolver().query(allImagesuri, projection, folderselection, selectionArgs, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC," + MediaStore.Images.Media.BUCKET_ID + " ASC," + MediaStore.Images.ImageColumns._ID + " DESC");

			// With no matching rows this branch is skipped, so data stays empty and Utils.imageUri
			// keeps its earlier entries.
			if (cursor.moveToFirst()) {
				GallaryAlbum album;
				Log.e("countervalue", counter + "counter");
				int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				int bucketID_Column = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
				int imageId = cursor.getColumnIndex(MediaStore.Images.Media._ID);
				// Seeding lastBucketID with the first row's bucket stops the first new-bucket
				// check below from flushing an empty list.
				lastBucketID = cursor.getString(bucketID_Column);
				selection = new SelectBucketImage();
				albumdata = new ArrayList<>();
				selection.bucketid = lastBucketID;

				data.clear();
				// Utils.imageUri is rebuilt along with the album list, so that album positions
				// index the same albums in both.
				Utils.imageUri.clear();
				do {
					album = new GallaryAlbum();
					album.bucketName = cursor.getString(bucketColumn);
					album.bucketId = cursor.getString(bucketID_Column);
					int curId = cursor.getInt(imageId);

					Uri uri = Uri.withAppendedPath(allImagesuri, Integer.toString(curId));

					// bucketID holds every bucket id seen so far; because rows of one bucket are
					// contiguous, a miss here marks the start of a new bucket.
					if (!bucketID.contains(album.bucketId)) {

						bucketID.add(album.bucketId);

						album.albumname = "image";
						album.flag = false;
						album.imgUri = uri;
						album.imgId = curId;
						data.add(album);

						counter_album++;
						// Flushes the finished bucket's images under its id, then starts fresh
						// holders for the bucket whose first row is this one.
						if (!lastBucketID.equals(album.bucketId)) {
							selection.bucketid = lastBucketID;
							selection.imgUri = new ArrayList<>();
							selection.imgUri.addAll(albumdata);
							Utils.imageUri.add(selection);


							lastBucketID = album.bucketId;
							selection = new SelectBucketImage();
							albumdata = new ArrayList<>();

						}
					}
					// This local name shadows the album list field inside the loop. The row's
					// image is added after any flush, so it lands in its own bucket's list.
					AlbumImages data = new AlbumImages();
					data.imgUri = uri;
					data.imgId = curId;
					// An imgPos of -1 marks the image as not picked; onBackPressed copies only
					// entries whose imgPos is 0 or more.
					data.imgPos = -1;
					data.type = 5;
					albumdata.add(data);
				} while (cursor.moveToNext());
				// The loop flushes only when a later bucket starts, so the last bucket's images
				// are added here.
				selection.bucketid = lastBucketID;
				selection.imgUri = new ArrayList<>();
				selection.imgUri.addAll(albumdata);
				Utils.imageUri.add(selection);
				counter_album = 0;


			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 and UCrop's crop both only refresh the adapter; other codes are ignored.
		if (adapter != null && requestCode == 0) {

			adapter.notifyDataSetChanged();
		} else if (adapter != null && requestCode == UCrop.REQUEST_CROP) {
			adapter.notifyDataSetChanged();
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected; false when no
		// network is active.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Gathers picks from Utils.imageUri before any dialog appears, so the shared lists are already
	 * updated even if the user then chooses No.
	 */
	public void onBackPressed() {

		int size = Utils.imageUri.size();
		for (int pos = 0; pos < size; pos++) {
			int size1 = Utils.imageUri.get(pos).imgUri.size();
			for (int pos1 = 0; pos1 < size1; pos1++) {
				int index = Utils.imageUri.get(pos).imgUri.get(pos1).imgPos;
				if (index >= 0) {
					ImageSelect data = new ImageSelect();
					// Each copied image takes the stored index and advances it by one: three picks
					// starting from 7 get 7, 8 and 9, and the next pick starts at 10.
					data.indexId = PreferenceManager.getIndexId();
					PreferenceManager.setIndexId(data.indexId + 1);
					data.imgId = Utils.imageUri.get(pos).imgUri.get(pos1).imgId;
					data.imgUri = Utils.imageUri.get(pos).imgUri.get(pos1).imgUri.toString();
					data.cropIndex = -1;
					data.imgPos = index;
					Utils.selectImageList.add(data);
				}
			}

		}

		// Rebuilding through a HashSet drops entries that are equal by equals and hashCode, but
		// leaves the list in the set's iteration order rather than the order they were added.
		HashSet hs = new HashSet();
		hs.addAll(Utils.selectImageList);
		Utils.selectImageList.clear();
		Utils.selectImageList.addAll(hs);


		HashSet hs1 = new HashSet();
		hs1.addAll(Utils.selectedImagesUri);
		Utils.selectedImagesUri.clear();
		Utils.selectedImagesUri.addAll(hs1);

		// Confirmation is asked only when photos have been picked; Yes finishes the activity, No
		// just closes the dialog and stays here.
		if (Utils.myUri.size() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Alert!!!");
			builder.setMessage("you are going to remove selection. Are you sure you want to back from gallery?");

			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					getActivity().finish();
				}
			});

			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else {
			getActivity().finish();
		}

	}


	@Override
	public void onDestroy() {
		// Clears the keep-screen-on flag set in onCreateView before the fragment is destroyed; the
		// fullscreen flag stays set.
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
	}


	//when click on list item then call this function
	public void functionToRun(int pos) {

		// The row position is passed under the bucketid key. It indexes Utils.imageUri because
		// getMedia builds that list in the same album order as the adapter's list.
		Intent i = new Intent(context, DisplayAlbumActivity.class);
		i.putExtra("bucketid", pos);
		startActivity(i);
		getActivity().finish();


	}

	/**
	 * Shows one row per album from its own copy of the list, filling in the picked count from
	 * Utils.myUri and the total count from MediaStore at bind time.
	 */
	public class RecyclerGallaryAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		String bucket, id;
		ArrayList<GallaryAlbum> albums = new ArrayList<>();


		public RecyclerGallaryAlbumAdapter(Context context, ArrayList<GallaryAlbum> data) {

			this.albums.addAll(data);
		}


		@Override
		public int getItemCount() {
			return albums.size();
		}


		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


			Log.e("oncreateviewholderarg", i + "s");
			// getItemViewType returns 0 for every position, so only the first case is reached.
			switch (i) {
				case 0:
					View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_gallary_list, viewGroup, false);
					Log.e("reutn of view", "imahe");

					return new ViewHolder(view);

				default:
					return null;

			}
		}


		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			TextView tvAlbumTitle, tvCount, tvSelected;
			ImageView ivThumb;
			LinearLayout layList;

			public ViewHolder(View v) {
				super(v);
				tvAlbumTitle = v.findViewById(R.id.tvAlbumTitle);
				tvCount = v.findViewById(R.id.tvCount);
				tvSelected = v.findViewById(R.id.tvSelected);
				layList = v.findViewById(R.id.layList2);
				ivThumb = v.findViewById(R.id.ivThumb);

			}
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


			switch (viewHolder.getItemViewType()) {

				case 0:
					final ViewHolder ivh = (ViewHolder) viewHolder;
					ivh.tvAlbumTitle.setTypeface(Utils.tf);
                    // Screen size is read once, on the first bind where Utils.width is still below
                    // 1, and is stored for other screens.
                    if (Utils.width <1){

                        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                        Utils.width = displayMetrics.widthPixels;
                        Utils.height = displayMetrics.heightPixels;

                    }

                    // Rows alternate backgrounds: even positions use divider_1, odd ones
                    // divider_2.
                    if(position%2==0)
					{
						ivh.layList.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.divider_1));

					}
					else
					{
						ivh.layList.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.divider_2));

					}
					tcount = 0;

					Glide.with(getActivity()).load(albums.get(position).imgUri.toString())
							.centerCrop()
							.error(R.drawable.mask_3)
							.into(ivh.ivThumb);
					String temp = albums.get(position).bucketName;

					int s = Utils.myUri.size();
					// An album's picked count is the number of paths in Utils.myUri that contain
					// the folder name as a path segment. For folder Camera, /DCIM/Camera/a.jpg
					// counts and /DCIM/Camera2/a.jpg does not.
					for (int i = 0; i < s; i++) {

						if (Utils.myUri.get(i).contains("/" + temp + "/")) {

							tcount++;

						}
					}


					if (tcount > 0) {
						ivh.tvSelected.setVisibility(View.VISIBLE);
						ivh.tvSelected.setText("(" + tcount + ")");
					} else
						ivh.tvSelected.setVisibility(View.GONE);

					// Runs a MediaStore count query on every bind, on the main thread.
					ivh.tvCount.setText(photoCountByAlbum(albums.get(position).bucketName) + "");


					// Names longer than 30 characters keep their first 30 and get two dots, so a
					// 35-character name shows as 32 characters.
					if (temp.length() > 30) {
						temp = temp.substring(0, 30);
						temp += "..";
					}


					ivh.tvAlbumTitle.setText(temp);


					// The listener captures the position from this bind and passes it to
					// functionToRun.
					viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							functionToRun(position);
						}
					});

					final GallaryAlbum album = albums.get(position);


					break;


			}

		}


	}



}
