/*
 * Android service that hosts the push-topic subscription. onCreate builds the process-wide BA only
 * once and loads this class's subs, then marks this instance as the running service.
 * _process_globals must run before _subscribetotopics, because the latter uses the static _fm that
 * it creates. Subscribing initializes _fm with the event prefix fm and joins the topic general.
 */
package com.welvato.pptx.to.video;

import anywheresoftware.b4a.BA;

/** Service module: subscribes the app to its push topic. */
public class firebasemessaging extends android.app.Service{
    static firebasemessaging mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// processBA survives later creations of the service, so it is built once per process; the
		// test runner sets it back to null to imitate a new process.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.welvato.pptx.to.video", "com.welvato.pptx.to.video.firebasemessaging");
			processBA.loadHtSubs(this.getClass());
		}
		processBA.service = this;
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (firebasemessaging) Create ***");
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is refused; the service is only started, never bound.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
public static String  _process_globals() throws Exception{
_fm = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
public static String  _subscribetotopics() throws Exception{
_fm.Initialize("fm");
_fm.SubscribeToTopic("general");
return "";
}
}
