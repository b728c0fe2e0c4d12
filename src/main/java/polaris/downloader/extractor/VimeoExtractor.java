/*
 * Turns a video page address into a VideoInfo holding progressive stream entries. getVideoInfo
 * matches the address, chooses which page to fetch, and rejects pages whose embedded config
 * reports a failed seed status. It then hands the config JSON found by getString to
 * parseVideoInfo. That config comes either from a separate request to a config URL or from an
 * object literal embedded in the page script. All patterns are compiled once, and the extractor
 * keeps no mutable state between calls.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.VideoInfo;

class VimeoExtractor implements VideoExtractor {
   /**
    * Group 1 captures a "player" subdomain and group 2 captures "pro", so the same host can be
    * told apart by subdomain.
    */
   private static final Pattern hostPattern = Pattern.compile("https?://(?:(?:www|(player))\\.)?vimeo(pro)?\\.com");
   private static final Pattern videoUrlPattern = Pattern.compile("https?://(?:(?:www|(player))\\.)?vimeo(pro)?\\.com/(?!(?:channels|album)/[^/?#]+/?(?:$|[?#])|[^/]+/review/|ondemand/)(?:.*?/)?(?:(?:play_redirect_hls|moogaloop\\.swf)\\?clip_id=)?(?:videos?/)?([0-9]+)(?:/[\\da-f]+)?/?(?:[?&].*)?(?:[#].*)?$");
   /**
    * Group 1 holds a directly assigned object and group 2 the second argument of an _extend call;
    * isSeedStatusOk reads whichever one is non-empty.
    */
   private static final Pattern configPattern = Pattern.compile("vimeo\\.config\\s*=\\s*(?:(\\{.+?\\})|_extend\\([^,]+,\\s+(\\{.+?\\})\\));");
   private static final Pattern dataConfigUrlPattern = Pattern.compile(" data-config-url=\"(.+?)\"");
   private static final Pattern clipPageConfigPattern = Pattern.compile("vimeo\\.clip_page_config\\s*=\\s*(\\{.+?\\});");
   /**
    * Captures the single word character naming the script variable whose ".video.id" is read;
    * getString uses that variable name to find the config object.
    */
   private final Pattern videoIdPattern = Pattern.compile("(\\w)\\.video\\.id");
   /**
    * Tried in order only when videoIdPattern finds no variable name.
    */
   private final List<Pattern> fallbackConfigPatterns = Arrays.asList(Pattern.compile(" = \\{config:(\\{.+?\\}),assets:"), Pattern.compile("(?:[abc])=(\\{.+?\\});"));

   public VimeoExtractor() {}

   @Override
   public VideoInfo getVideoInfo(WebView webview, String url) {
      if (TextUtils.isEmpty(url)) {
         return null;
      } else {
         Matcher matcher = videoUrlPattern.matcher(url);
         if (matcher.find()) {
            String pageUrl;
            String videoId = matcher.group(3);
            // Neither a player subdomain nor the pro domain: redirect and swf addresses are
            // rewritten to the canonical page, and any other address is fetched as given. Player
            // or pro addresses always go to the player embed page.
            if (TextUtils.isEmpty(matcher.group(1)) && TextUtils.isEmpty(matcher.group(2))) {
               if (url.contains("play_redirect_hls") || url.contains("moogaloop.swf")) {
                  pageUrl = "https://vimeo.com/" + videoId;
               } else {
                  pageUrl = url;
               }
            } else {
               pageUrl = "https://player.vimeo.com/video/" + videoId;
            }

            String html = ExtractorUtils.fetchUrlContent(pageUrl);
            if (TextUtils.isEmpty(html)) {
               return null;
            } else if (!this.isSeedStatusOk(html)) {
               return null;
            } else {
               // parseVideoInfo returns null for an empty or invalid config, and that null is
               // passed straight back to the caller.
               VideoInfo info = this.parseVideoInfo(this.fetchConfig(html, videoId));
               if (info == null) {
                  return info;
               }
               info.setId(videoId);
               info.setStatus(true);
               // The stored URL is the caller's address, not pageUrl.
               info.setUrl(url);
               return info;
            }
         }
         // The address did not match videoUrlPattern.
         return null;
      }
   }

   @Override
   public boolean isDownloadAvailable(String url) {
      return ExtractorUtils.isMatch(url, videoUrlPattern);
   }

   @Override
   public boolean isSupport(String url) {
      return ExtractorUtils.isMatch(url, hostPattern);
   }

   private String fetchConfig(String html, String videoId) {
      return TextUtils.isEmpty(html) ? null : getString(html, videoId);
   }

   /**
    * Order of lookup: a data-config-url attribute, then player.config_url inside the clip page
    * config, then an object literal in the page script. A found URL is fetched, and its body is
    * returned as the config JSON.
    */
   private String getString(String html, String videoId) {
      String configUrlMatch = ExtractorUtils.regexFind(html, dataConfigUrlPattern);
      if (TextUtils.isEmpty(configUrlMatch)) {
         String configString = ExtractorUtils.regexFind(html, clipPageConfigPattern);
         if (TextUtils.isEmpty(configString)) {
            return null;
         }

         // A malformed clip page config is only logged, so the search falls through to the
         // embedded-object patterns.
         try {
            JSONObject jsonObject = new JSONObject(configString);
            if (jsonObject.has("player")) {
               JSONObject jsonObject2 = jsonObject.getJSONObject("player");
               if (jsonObject2.has("config_url")) {
                  configUrlMatch = jsonObject2.getString("config_url");
               }
            }
         } catch (JSONException exception) {
            exception.printStackTrace();
         }
      }

      if (TextUtils.isEmpty(configUrlMatch)) {
         // No config URL: look for the config object embedded in the page script.
         String vid = ExtractorUtils.regexFind(html, videoIdPattern);
         String configString = null;
         List<Pattern> patternList = new ArrayList<>();
         // Example: a page containing "a.video.id" gives vid "a", which becomes the pattern
         // a=(\{[^}].+?\});.
         if (!TextUtils.isEmpty(vid)) {
            // vid is a single word character, so it needs no escaping; "a" gives the pattern
            // a=(\{[^}].+?\});.
            patternList.add(Pattern.compile(vid + "=(\\{[^}].+?\\});"));
         } else {
            patternList.addAll(fallbackConfigPatterns);
         }

         // Returns the first non-empty capture; if none matches, the last lookup result is
         // returned, which is empty or null.
         for(Pattern pattern : patternList) {
            configString = ExtractorUtils.regexFind(html, pattern);
            if (!TextUtils.isEmpty(configString)) {
               return configString;
            }
         }

         return configString;
      } else {
         return ExtractorUtils.fetchUrlContent(configUrlMatch);
      }
   }

   /**
    * Returns false only when the config object has seed_status equal to "failed", compared
    * case-sensitively. Empty HTML, no config match, empty groups and JSON errors all return true.
    */
   private boolean isSeedStatusOk(String html) {
      if (TextUtils.isEmpty(html)) {
         return true;
      } else {
         final Matcher matcher = configPattern.matcher(html);
         if (!matcher.find()) {
            return true;
         } else {
            String config = matcher.group(1);
            if (TextUtils.isEmpty(config)) {
               config = matcher.group(2);
            }

            if (TextUtils.isEmpty(config)) {
               return true;
            } else {
               try {
                  JSONObject jsonObject = new JSONObject(config);
                  if (jsonObject.has("seed_status")) {
                     return !"failed".equals(jsonObject.getString("seed_status"));
                  }
               } catch (JSONException exception) {
                  exception.printStackTrace();
               }

               return true;
            }
         }
      }
   }

   /**
    * The "video" object is required: if it is missing or the data is not JSON, the method returns
    * null. Later fields are filled best-effort, and a JSONException there keeps the fields already
    * set.
    */
   private VideoInfo parseVideoInfo(String data) {
      VideoInfo videoInfo = null;
      if (TextUtils.isEmpty(data)) {
         return videoInfo;
      } else {
         final JSONObject root;
         final JSONObject jsonObject;
         try {
            root = new JSONObject(data);
            jsonObject = root.getJSONObject("video");
            videoInfo = new VideoInfo();
         } catch (JSONException exception) {
            exception.printStackTrace();
            return null;
         }

         try {
            if (jsonObject.has("title")) {
               videoInfo.setTitle(jsonObject.getString("title"));
            }

            if (jsonObject.has("duration")) {
               String length = jsonObject.getString("duration");
               if (!TextUtils.isEmpty(length)) {
                  videoInfo.setLength(Integer.valueOf(length));
               }
            }

            String key;
            String thumb = null;
            // "thumbnail" wins; otherwise the first non-empty value from "thumbs" is used, in the
            // order keys() yields them.
            if (jsonObject.has("thumbnail")) {
               thumb = jsonObject.getString("thumbnail");
            } else if (jsonObject.has("thumbs")) {
               final JSONObject jsonObject2 = jsonObject.getJSONObject("thumbs");
               final Iterator<String> iterator = jsonObject2.keys();

               while(iterator.hasNext()) {
                  key = iterator.next();
                  thumb = jsonObject2.getString(key);
                  if (!TextUtils.isEmpty(thumb)) {
                     break;
                  }
               }
            }

            if (!TextUtils.isEmpty(thumb)) {
               thumb = thumb.startsWith("https") ? thumb.replace("https", "http") : thumb;
               videoInfo.setThumb(thumb);
            }

            // Streams are looked up under video.files first and then under the root request.files.
            JSONObject files = null;
            if (jsonObject.has("files")) {
               files = jsonObject.getJSONObject("files");
            } else if (root.has("request")) {
               JSONObject request = root.getJSONObject("request");
               if (request != null && request.has("files")) {
                  files = request.getJSONObject("files");
               }
            }

            if (files != null && files.has("progressive")) {
               final JSONArray progressive = files.getJSONArray("progressive");
               if (progressive != null) {
                  // Each entry with a non-empty url becomes a ProgressiveStream; mime, quality,
                  // bitrate and fps are copied as strings only when present.
                  for(int i = 0; i < progressive.length(); ++i) {
                     JSONObject target = progressive.getJSONObject(i);
                     if (target != null) {
                        String streamUrl = null;
                        if (target.has("url")) {
                           streamUrl = target.getString("url");
                        }

                        if (!TextUtils.isEmpty(streamUrl)) {
                           ProgressiveStream info = new ProgressiveStream();
                           info.setUrl(streamUrl);
                           info.setInfo(videoInfo);
                           if (target.has("mime")) {
                              info.setMimeType(target.getString("mime"));
                           }

                           if (target.has("quality")) {
                              info.setQuality(target.getString("quality"));
                           }

                           if (target.has("bitrate")) {
                              info.setBitrate(target.getString("bitrate"));
                           }

                           if (target.has("fps")) {
                              info.setFps(target.getString("fps"));
                           }

                           videoInfo.addStream(info);
                        }
                     }
                  }
               }
            }
         } catch (JSONException exception) {
            // Keep whatever was parsed before the malformed field.
         }

         // Can return an info with no streams when no progressive entries exist.
         return videoInfo;
      }
   }
}
