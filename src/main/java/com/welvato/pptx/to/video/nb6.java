/*
 * Registers a notification channel at initialization and builds notifications on that channel.
 * Call _initialize first, because _build posts to _channelid. Call _smalliconbitmap before _build,
 * or the small icon stays null. Each notification opens the given activity class, carries the tag
 * in the Notification_Tag extra, and is dismissed when tapped.
 */
package com.welvato.pptx.to.video;

import anywheresoftware.b4a.BA;

/** Builds a notification on its own channel. */
public class nb6 {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _channelid = "";
public android.graphics.drawable.Icon _smallicon = null;
public nb6  _initialize(BA _ba,String _channelid,String _channelname,String _importancelevel) throws Exception{
ba = _ba;
this._channelid = _channelid;
// MIN, LOW, DEFAULT and HIGH are Android's importance 1 to 4; any other level is DEFAULT.
int _importance = BA.switchObjectToInt(_importancelevel,new Object[]{"MIN","LOW","DEFAULT","HIGH"})+1;
// An unmatched level gives index -1, so 0 here. For example, HIGH is index 3 and becomes 4.
if (_importance==0) {
_importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
}
((android.app.NotificationManager) BA.applicationContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).createNotificationChannel(new android.app.NotificationChannel(_channelid,_channelname,_importance));
// Returning this lets a caller chain _initialize and _smalliconbitmap.
return this;
}
public nb6  _smalliconbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
_smallicon = android.graphics.drawable.Icon.createWithBitmap(_icon.getObject());
return this;
}
public anywheresoftware.b4a.objects.NotificationWrapper  _build(String _title,String _content,String _tag,Object _activity) throws Exception{
// _activity must be a Class object, because the cast fails for anything else.
android.content.Intent _in = new android.content.Intent(BA.applicationContext,(Class<?>) _activity);
_in.putExtra("Notification_Tag",_tag);
// Request code 0 with FLAG_UPDATE_CURRENT means every notification for the same activity shares
// one PendingIntent. The latest tag then replaces the extras of the earlier ones. FLAG_IMMUTABLE
// is required on newer Android versions.
android.app.PendingIntent _pi = android.app.PendingIntent.getActivity(BA.applicationContext,0,_in,android.app.PendingIntent.FLAG_UPDATE_CURRENT|android.app.PendingIntent.FLAG_IMMUTABLE);
anywheresoftware.b4a.objects.NotificationWrapper _n = new anywheresoftware.b4a.objects.NotificationWrapper();
// setAutoCancel removes the notification when the user taps it.
_n.setObject(new android.app.Notification.Builder(BA.applicationContext,_channelid).setSmallIcon(_smallicon).setContentTitle(_title).setContentText(_content).setContentIntent(_pi).setAutoCancel(true).build());
return _n;
}
}
