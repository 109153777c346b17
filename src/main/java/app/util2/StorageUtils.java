/*
 * Copies, creates and moves files, and asks the user for write access to an external storage
 * volume. Paths under "/storage/<storageId>" are mapped to document tree URIs of the external
 * storage documents provider and then resolved segment by segment into DocumentFile objects, so a
 * move can stream through the content resolver when plain File access is not possible. The access
 * dialog launches a volume access intent or a tree picker intent; its result reaches the given
 * fragment or activity by request code, and a DialogCallback receives cancel and launch-failure
 * events.
 */
package app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;

import androidx.documentfile.provider.DocumentFile;

/**
 * ストレージ操作のユーティリティクラスです。<br>
 */
public abstract class StorageUtils {

	/**
	 * ファイルのコピーを行います。
	 *
	 * @param source      コピー元ファイル
	 * @param destination コピー先ファイル
	 * @throws FileNotFoundException コピー元ファイルが存在しない
	 * @throws IOException           I/O エラー
	 */
	public static final void copyFile(File source, File destination)
			throws IOException {
		FileInputStream fIn = new FileInputStream(source);
		// Opening the output stream creates the destination or truncates it before the channel
		// copy.
		FileOutputStream fOut = new FileOutputStream(destination);
		FileChannel fromChannel = fIn.getChannel();
		FileChannel toChannel = fOut.getChannel();
		// Copies from position 0 up to the source size reported when the transfer starts.
		fromChannel.transferTo(0, fromChannel.size(), toChannel);
		// 逆順にクローズ
		toChannel.close();
		fromChannel.close();
		fOut.close();
		fIn.close();
	}

	/**
	 * ファイルを生成します。 既存の場合も動作します。権限のない場合は再生成されます。
	 *
	 * @param path ファイルのパス
	 * @throws IOException ファイル生成に失敗
	 */
	public static File createFile(String path) throws IOException {
		File file = new File(path);
		// An existing writable file is returned as it is, keeping its contents; a file that cannot
		// be written is deleted and created again, empty.
		if (file.exists() && file.isFile()) {
			if (file.canWrite()) {
				return file;
			}
			file.delete();
		}
		// Parent directories are created first, so createNewFile can work for a path whose folders
		// do not exist yet.
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	private static DocumentFile resolveDocumentFile(String path, Context context, String storageId) {
		Uri treeUri = buildTreeUri(storageId, path);
		DocumentFile documentFile = DocumentFile.fromTreeUri(context, treeUri);
		// The last segment is the decoded document id "<storageId>:<relative>", so
		// "456E-12EF:Music/a/" yields Music, a and an empty segment that is skipped.
		String[] relativePath = treeUri.getLastPathSegment().split(":", 2)[1].split("/");
		for (String segment : relativePath) {
			if (segment.isEmpty()) continue;
			// If a segment is not found, documentFile becomes null, so a later segment throws
			// NullPointerException and a missing last segment returns null.
			documentFile = documentFile.findFile(segment);
		}
		return documentFile;
	}

	public static Uri buildTreeUri(String storageName, String path) {
		// A trailing separator is added, so "/storage/456E-12EF/Music" becomes "Music/", encoded
		// as "Music%2F", giving .../tree/456E-12EF%3A/document/456E-12EF%3AMusic%2F.
		if (!path.endsWith(File.separator)) {
			path = path + File.separator;
		}
		Uri rootTreeUri = Uri.parse("content://com.android.externalstorage.documents/tree/" + storageName + "%3A");
		String relativePath = path.replace("/storage/" + storageName + File.separator, "");
		String relativeSegments = Uri.encode(relativePath);
		Uri treeUri = Uri.parse(rootTreeUri.toString() + "/document/" + storageName + "%3A" + relativeSegments);
		return treeUri;
	}

	public static boolean canWriteExternal(File file, Context context, String storageId) {
		// Ordinary file permission is checked first; otherwise, for a path on the given volume,
		// the DocumentFile built from its tree URI decides.
		if (file.canWrite()) return true;
		String filePath = file.getAbsolutePath();
		if (storageId != null && filePath.startsWith("/storage/" + storageId)) {
			Uri uri = StorageUtils.buildTreeUri(storageId, filePath);
			DocumentFile uriFile = DocumentFile.fromSingleUri(context, uri);
			if (uriFile != null) {
				return uriFile.canWrite();
			}
		}
		return false;
	}

	/**
	 * ファイルの移動を行います。
	 *
	 * @param source      移動元ファイル
	 * @param destination 移動先ファイル名 (パスあり)
	 * @param context     Context
	 * @param storageId   外部ストレージ ID。"456E-12EF" など
	 * @throws IOException         I/O エラー
	 * @throws NullPointerException 移動先が null
	 */
	public static final void moveFile(File source, File destination, Context context, String storageId)
			throws IOException {
		InputStream in = null;
		OutputStream out = null;
		DocumentFile docSrc = null;
		DocumentFile docDest;
		boolean internalSrc = true;
		boolean internalDest = true;
		// A side on the volume is opened through the content resolver, and a side elsewhere gets a
		// plain File stream further down.
		if (source.getPath().startsWith("/storage/" + storageId)) {
			internalSrc = false;
			docSrc = resolveDocumentFile(source.getParent(), context, storageId);
			String name = source.getName();
			// The parent directory is resolved as a document tree, and the file is then looked up
			// in it by name.
			docSrc = docSrc.findFile(name);
			if (docSrc == null) throw new FileNotFoundException(source.getPath());
			in = context.getContentResolver().openInputStream(docSrc.getUri());
		}
		if (destination.getPath().startsWith("/storage/" + storageId)) {
			internalDest = false;
			docDest = resolveDocumentFile(destination.getParent(), context, storageId);
			String name = destination.getName();
			String mimeType;
			DocumentFile destFile = docDest.findFile(name);
			// A missing target is created with a MIME type guessed from the text after the last
			// dot; if the name has no dot, the whole name is used as the extension.
			if (destFile == null) {
				String extension = name.substring(name.lastIndexOf('.') + 1);
				mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
				destFile = docDest.createFile(mimeType, name);
			}
			out = context.getContentResolver().openOutputStream(destFile.getUri());

		}
		// When both sides are ordinary paths, a rename is enough, and a false result becomes an
		// IOException with no message.
		if (internalSrc && internalDest) {
			if (!source.renameTo(destination)) throw new IOException();
			return;
		}
		if (internalSrc)
			in = new FileInputStream(source);
		if (internalDest)
			out = new FileOutputStream(destination);
		byte[] buffer = new byte[1024];
		int read;
		// Copies in 1 KB chunks; the source is deleted only after the copy completes, so an
		// exception during the copy leaves the source in place.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		in.close();
		out.close();
		if (internalSrc) {
			source.delete();
		} else {
			docSrc.delete();
		}
	}

	/**
	 * アクセス権限ダイアログを表示します。
	 *
	 * @param activity      表示するダイアログを所持するアクティビティ
	 * @param fragment      結果を受け取るフラグメント (activity で受け取る場合は null)
	 * @param storageId     アクセスを要求する外部ストレージ ID。"456E-12EF" など
	 * @param cancelable    キャンセル可能なら true
	 * @param requestCode   startActivityForResult に渡すリクエストコード
	 * @param messageString ダイアログに表示するメッセージ. null なら表示しない
	 * @param callback      DialogCallback を設定する場合 または null
	 */
	public static void showStorageAccessDialog(final Activity activity, final Fragment fragment,
											   String storageId, boolean cancelable, final int requestCode,
											   String messageString, DialogCallback callback) {
		if (callback == null) {
			callback = new DialogCallback();
		}
		final DialogCallback dialogCallback = callback;
		// For storageId "456E-12EF" this is the volume root,
		// .../tree/456E-12EF%3A/document/456E-12EF%3A, used as the picker's starting location.
		final Uri treeUri = buildTreeUri(storageId, "/storage/" + storageId);

		/* インテント生成 */
		final Intent intent;
		// From N through API 28, the access intent of the volume at index 1 in the system's list
		// is used, with a null directory meaning the whole volume. Other levels use the document
		// tree picker with persistable read and write grants.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= 28) {
			StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
			List<StorageVolume> volumes = storageManager.getStorageVolumes();
			intent = volumes.get(1).createAccessIntent(null);
		} else {
			intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
					| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
					| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
			intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
			intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, treeUri);
		}

		/* ダイアログを表示 */
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// The result comes back by requestCode to the fragment's
							// onActivityResult when a fragment is given, otherwise to the
							// activity's.
							if (fragment != null)
								fragment.startActivityForResult(intent, requestCode);
							else
								activity.startActivityForResult(intent, requestCode);
						} catch (Exception e) {
							// 起動に失敗した場合はドキュメントツリー選択で再試行
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
								Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
								intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
										| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
										| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
								intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
								intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, treeUri);
								try {
									if (fragment != null)
										fragment.startActivityForResult(intent, requestCode);
									else
										activity.startActivityForResult(intent, requestCode);
								} catch (Exception e2) {
									dialogCallback.showAlert(activity);
								}
							} else {
								dialogCallback.showAlert(activity);
							}
						}
						dialog.dismiss();
					}
				});
		LayoutInflater inflater = activity.getLayoutInflater();
		View dialogView = inflater.inflate(LayoutIds.dialogLayout, null);
		// The title icon is set only on API 23 and lower.
		if (Build.VERSION.SDK_INT <= 23)
			((ImageView) dialogView.findViewById(DialogViewIds.imageViewId))
					.setImageResource(DrawableIds.icon);
		// A null message keeps the layout's own text.
		if (messageString != null)
			((TextView) dialogView.findViewById(DialogViewIds.textViewId))
					.setText(messageString);
		dialog.setView(dialogView);
		if (cancelable) {
			dialog.setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialogCallback.onCancel();
				}
			});
		}
		dialog.show();
	}

	public static void requestStorageAccess(Activity activity, String storageId, boolean cancelable,
											int requestCode, String messageString, DialogCallback callback) {
		// Activity-only form, so the result returns to the activity's onActivityResult.
		showStorageAccessDialog(activity, null, storageId, cancelable, requestCode, messageString, callback);

	}


	/**
	 * The default callback does nothing on cancel and shows an OK-only alert with the
	 * access-needed string; a subclass can override either method.
	 */
	public static class DialogCallback {
		public void onCancel() {
		}

		public void showAlert(Context context) {
			new androidx.appcompat.app.AlertDialog.Builder(context)
					.setMessage(StringIds.messageStringId)
					.setPositiveButton(android.R.string.ok, null)
					.show();
		}
	}
}
