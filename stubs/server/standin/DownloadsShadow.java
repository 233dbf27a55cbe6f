package standin;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.CursorWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Stand-in for the system's download provider under Robolectric (the host): Robolectric's
 * DownloadManager answers a query's sizes only through getLong, while a device's cursor also gives
 * them through getInt, as the SDK reads them. Shared by every test (robolectric.properties).
 */
@Implements(DownloadManager.class)
public class DownloadsShadow extends ShadowDownloadManager {

	@Implementation
	@Override
	protected Cursor query(DownloadManager.Query query) {
		return new CursorWrapper(super.query(query)) {
			@Override
			public int getInt(int column) {
				return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
			}
		};
	}
}
