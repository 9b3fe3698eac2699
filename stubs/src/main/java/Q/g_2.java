package Q;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Stand-in for the implementation interface of core's InputContentInfoCompat (private in the
 * library) that app.tasks2.ViewBinder carries an inline implementation of under this minified
 * name: a() asks for the content permission, b() gives the content URI, f() its description,
 * i() the platform object (if any), j() the link URI.
 */
public interface g_2 {
    void a();

    Uri b();

    ClipDescription f();

    Object i();

    Uri j();
}
