/*
 * Runs as an Android service that owns process-wide startup: the nested receiver forwards
 * broadcasts to it, and onCreate builds the shared processBA only once, initializes main's process
 * globals by reflection, then raises service_create. onStartCommand either hands handleStart to
 * the starter helper or queues it until layouts are ready, and handleStart raises service_start
 * with or without a wrapped intent. Service_Create runs as a resumable state machine. It sets up
 * the file provider, analytics, topic subscription and consent, waits for the consent result, then
 * polls until main is not paused before calling ConsentStateAvailable on it.
 */
package com.welvato.pptx.to.video;

import anywheresoftware.b4a.BA;

@SuppressWarnings("unused")
public class starter extends android.app.Service{
	/**
	 * Wraps any received intent under the extra "b4a_internal_intent" and starts the service with
	 * it; a null intent starts it with no extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Reassigned by each onCreate; the static subs reach main and the other modules through it.
     */
    static starter mostCurrent;
	/**
	 * Static and created only when still null, so later onCreate calls reuse the same instance for
	 * the life of the process.
	 */
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.welvato.pptx.to.video", "com.welvato.pptx.to.video.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // main is resolved by name from the application package, so its process globals
                // exist before this service raises any event.
                Class<?> jo = Class.forName(BA.applicationContext.getPackageName() + ".main");
                jo.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                // Wrapped as unchecked because onCreate cannot throw checked exceptions; startup
                // fails outright instead of continuing half-initialized.
                throw new RuntimeException(e);
            }
			// handleStart later looks up service_start in htSubs, so the subs must be loaded here
			// before any start is handled.
			processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
		}
        // A new helper is made on every onCreate, unlike processBA, and handleStartIntent and
        // StopForeground go through it.
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
		processBA.service = this;
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.welvato.pptx.to.video.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
        // The legacy callback goes through the same path, with zero flags and startId.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper returns false, the start is queued as a runnable that raises
    	// service_create again, runs handleStart, then removes its wait entry.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }})) {
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
                }});
        }
        // The hook receives the raw intent, flags and startId in that order.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // Android will not recreate this service after killing it unless a new start arrives.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is wrapped only when service_start declares a parameter, so subs with
    		// either signature work.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; no event is raised here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper _analytics = null;
public static anywheresoftware.b4a.admobwrapper.ConsentManager _consentmanager = null;
public static com.welvato.pptx.to.video.fileprovider _fileprovider = null;
public com.welvato.pptx.to.video.main _main = null;
public com.welvato.pptx.to.video.detecter _detecter = null;
public com.welvato.pptx.to.video.firebasemessaging _firebasemessaging = null;
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{

 
return true;
}

public static void  _consent_infoupdated(boolean _success) throws Exception{
}

/**
 * Service_Create uses all three of these objects, so they must be created first.
 */
public static String  _process_globals() throws Exception{
_analytics = new anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper();
_consentmanager = new anywheresoftware.b4a.admobwrapper.ConsentManager();
_fileprovider = new com.welvato.pptx.to.video.fileprovider();
return "";
}
public static void  _service_create() throws Exception{
// parent is null; every member resume reaches through it is static, so Java resolves each one
// without dereferencing it.
ResumableSub_Service_Create rsub = new ResumableSub_Service_Create(null);
rsub.resume(processBA, null);
}
/**
 * Each case sets the next state and breaks to loop, or returns to suspend; a later resume
 * re-enters at the stored state, and state -1 ends the sub.
 */
public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(starter parent) {
this.parent = parent;
}
starter parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._fileprovider._initialize(processBA);
parent._analytics.Initialize();
// Queued rather than called directly, so SubscribeToTopics runs later on firebasemessaging.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,parent.mostCurrent._firebasemessaging.getObject(),"SubscribeToTopics");
parent._consentmanager.Initialize(processBA,"consent");
parent._consentmanager.RequestInfoUpdate(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{"pub-0000000000000000"}));
// resumes in state 9 once consent_infoupdated is raised
anywheresoftware.b4a.keywords.Common.WaitFor("consent_infoupdated", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
// result[0] carries the success flag delivered with consent_infoupdated.
_success = (boolean) result[0];
if (true) break;

case 1:
this.state = 4;
// On failure it goes through case 3 to log the error, then case 4; on success it goes straight to
// 4, so the state and EEA flag are logged either way.
if (!_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("83604495","Error getting consent state: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),0);
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("83604497","Consent state: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._consentmanager.getConsentState()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("83604498","EU: "+BA.ObjectToString(parent._consentmanager.getIsRequestLocationInEeaOrUnknown()),0);
 if (true) break;

case 5:
// keep sleeping while main is paused
this.state = 8;
// The break inside makes this loop act as an if: paused leads to state 7, otherwise state 8.
while (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,parent.mostCurrent._main.getObject())) {
this.state = 7;
if (true) break;
}
if (true) break;

case 7:
this.state = 5;
// Suspends for 100 ms and resumes in case 10, which returns to case 5, so main is rechecked every
// 100 ms.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,100);
this.state = 10;
return;
case 10:
this.state = 5;
 if (true) break;

case 8:
this.state = -1;
// Reached only once main is not paused; the call is queued with CallSubDelayed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,parent.mostCurrent._main.getObject(),"ConsentStateAvailable");
if (true) break;
            }
        }
    }
}
public static String  _service_destroy() throws Exception{
// Deletes the video directory entry in the shared folder, then the pptx and audio files in
// outputdir, each only if it exists.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_fileprovider._sharedfolder ,mostCurrent._main._videodirname )) {
anywheresoftware.b4a.keywords.Common.File.Delete(_fileprovider._sharedfolder ,mostCurrent._main._videodirname );
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._outputdir ,mostCurrent._main._mainpptxfilename )) {
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._outputdir ,mostCurrent._main._mainpptxfilename );
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._outputdir ,mostCurrent._main._mainaudiofilename )) {
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._outputdir ,mostCurrent._main._mainaudiofilename );
 };
mostCurrent._service.StopForeground(1);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
