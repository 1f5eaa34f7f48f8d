/*
 * Makes a folder named shared under the app's internal directory and turns file names inside it
 * into content URIs through the androidx FileProvider. _initialize must run before the other
 * methods, because both read _sharedfolder, which stays empty until then. _setfileuriasintentdata
 * puts such a URI on an intent and grants the receiver read access.
 */
package com.welvato.pptx.to.video;

import anywheresoftware.b4a.BA;

/** Shares files of one internal folder with other apps through the provider declared in the manifest. */
public class fileprovider {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _sharedfolder = "";
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
// The path is stored before MakeDir runs, but both calls use the same internal directory and the
// same name, so they agree.
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _fp = new anywheresoftware.b4j.object.JavaObject();
_fp.InitializeStatic("androidx.core.content.FileProvider");
// getUriForFile is reached by reflection as a static call. The authority is the package name plus
// .provider, so it must match the provider entry in the manifest.
return _fp.RunMethod("getUriForFile",new Object[]{BA.applicationContext,BA.packageName+".provider",new java.io.File(_sharedfolder,_filename)});
}
public String  _setfileuriasintentdata(anywheresoftware.b4a.objects.IntentWrapper _intent,String _filename) throws Exception{
_intent.getObject().setData((android.net.Uri) _getfileuri(_filename));
// Lets the app that receives the intent read the content URI without holding any storage
// permission of its own.
_intent.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
return "";
}
}
