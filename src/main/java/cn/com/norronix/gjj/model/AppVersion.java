/*
 * Gson model of an app version: text, download link, name and two version codes, both ints parsed
 * through IntegerDefaultAdapter.
 */
package cn.com.norronix.gjj.model;

import cn.dalnedex.android.library.api.IntegerDefaultAdapter;

import com.google.gson.annotations.JsonAdapter;

public class AppVersion {

  public String aContent;
  @JsonAdapter(IntegerDefaultAdapter.class)
  public int aForceVersionCode;
  public String aDownUrl;
  @JsonAdapter(IntegerDefaultAdapter.class)
  public int aVersionCode;
  public String aVersionName;
}
