// Stand-in for the Firebase Analytics library's FirebaseAnalyticsWrapper; a plain stand-in: no analytics service, nothing is collected or sent.
package anywheresoftware.b4a.objects;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
        // There is no analytics service to start.
    }
}
