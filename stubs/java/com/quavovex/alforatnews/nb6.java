// Stand-in for the NB6 notification builder class module, compiled into the app package: a real
// android.app.Notification.Builder on a channel; action buttons start their target with the tag.
package com.quavovex.alforatnews;

import anywheresoftware.b4a.BA;

public class nb6 {
public BA ba;
public android.app.Notification.Builder _nbuilder = null;
public nb6  _initialize(BA _ba,String _channelid,String _channelname,String _importance) throws Exception{
int _imp = 0;
ba = _ba;
_imp = android.app.NotificationManager.class.getField("IMPORTANCE_"+_importance).getInt(null);
_nbuilder = new android.app.Notification.Builder(BA.applicationContext,anywheresoftware.b4a.objects.NotificationWrapper.channel(_channelid,_channelname,_imp));
return this;
}
public nb6  _smallicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
_nbuilder.setSmallIcon(android.graphics.drawable.Icon.createWithBitmap(_icon.getObject()));
return this;
}
public nb6  _largeicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
_nbuilder.setLargeIcon(_icon.getObject());
return this;
}
public nb6  _bigpicturestyle(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _largeicon,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bigpicture,String _contenttitle,String _summarytext) throws Exception{
_nbuilder.setStyle(new android.app.Notification.BigPictureStyle().bigPicture(_bigpicture.getObject()).bigLargeIcon(_largeicon.getObject()).setBigContentTitle(_contenttitle).setSummaryText(_summarytext));
return this;
}
public nb6  _bigtextstyle(String _title,String _summary,String _text) throws Exception{
_nbuilder.setStyle(new android.app.Notification.BigTextStyle().setBigContentTitle(_title).setSummaryText(_summary).bigText(_text));
return this;
}
public nb6  _addbuttonaction(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,String _title,Object _target,String _tag) throws Exception{
android.content.Intent _in = null;
_in = new android.content.Intent(BA.applicationContext,(Class<?>) _target).putExtra("Notification_Tag",_tag);
_nbuilder.addAction(new android.app.Notification.Action.Builder(_icon.IsInitialized() ? android.graphics.drawable.Icon.createWithBitmap(_icon.getObject()) : null,_title,android.app.PendingIntent.getService(BA.applicationContext,_tag.hashCode(),_in,android.app.PendingIntent.FLAG_UPDATE_CURRENT|android.app.PendingIntent.FLAG_IMMUTABLE)).build());
return this;
}
public nb6  _autocancel(boolean _value) throws Exception{
_nbuilder.setAutoCancel(_value);
return this;
}
public nb6  _subtext(String _text) throws Exception{
_nbuilder.setSubText(_text);
return this;
}
public nb6  _onlyalertonce(boolean _value) throws Exception{
_nbuilder.setOnlyAlertOnce(_value);
return this;
}
public nb6  _visibility(String _value) throws Exception{
_nbuilder.setVisibility(android.app.Notification.class.getField("VISIBILITY_"+_value).getInt(null));
return this;
}
public nb6  _badgeicontype(String _value) throws Exception{
_nbuilder.setBadgeIconType(android.app.Notification.class.getField("BADGE_ICON_"+_value).getInt(null));
return this;
}
public anywheresoftware.b4a.objects.NotificationWrapper  _build(Object _title,Object _content,String _tag,Object _activity) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_nbuilder.setContentTitle(BA.ObjectToCharSequence(_title)).setContentText(BA.ObjectToCharSequence(_content));
_nbuilder.setContentIntent(anywheresoftware.b4a.objects.NotificationWrapper.contentIntent(_activity,_tag));
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.setObject(_nbuilder.build());
return _n;
}
}
