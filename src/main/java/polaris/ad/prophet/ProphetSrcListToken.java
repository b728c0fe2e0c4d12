/*
 * Gson reads the generic type List<AdItem> from this subclass, which it needs to turn a JSON array
 * into AdItem objects.
 */
package polaris.ad.prophet;

import adsource.AdItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProphetSrcListToken extends TypeToken<List<AdItem>> {
    public ProphetSrcListToken() {}
}
