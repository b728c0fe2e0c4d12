// Stand-ins for Google Mobile Ads SDK internals (not served) that the merged class
// app.dispatch.TaskHub implements or calls in its SDK-side kinds; no ad is ever loaded (no fill),
// so these only carry the members TaskHub names and do nothing.
package com.google.android.gms.internal.ads

import android.content.Context
import android.media.AudioRouting
import com.google.android.gms.ads.internal.util.client.zzv
import org.json.JSONObject

interface zzbzq<T> { fun zza(result: T) }
interface zzdtx { fun zza_4(): zzdug; fun zzb(): zzduk }
interface zzgoq<I, O> { @Throws(Exception::class) fun zza_3(input: I): O }
interface zzbbg { fun zza(request: zzbbn.zzt.zza) }
interface zzfgm<T> { fun zzb(input: T); fun zza(error: Throwable) }
interface zzxu { fun zza(rendererIndex: Int, group: zzbf, support: IntArray): List<*> }
interface zzaoy { fun zza(request: zzaph, response: zzapn, runnable: Runnable?) }

open class zzeza
open class zzdug
open class zzduk
class w9_2
class zzpe
class zzeec
class zzfcj
class zzfcu
class zzeho : Exception()
class zzfdj : Exception()
class a10(rendererIndex: Int, group: zzbf, trackIndex: Int, parameters: zzxo, support: Int, language: String?, withinViewport: Boolean)
class ca_2(component: w9_2?, context: Context?, value: String?, adSize: Any?) : zzeza()
class fa { @JvmField var a: Any? = null; @JvmField var b: Any? = null }
class n8(hub: Any?, error: Throwable, sender: zzfjv?, url: String?, signals: zzv?, kind: Int) : Runnable { override fun run() {} }
class s6_2(engine: zzbnj, handler: zzboh, future: zzbzm)
class zy(hub: Any?) : AudioRouting.OnRoutingChangedListener { override fun onRoutingChanged(router: AudioRouting?) {} }
class zzaot { fun zza() {} }
open class zzaph { fun zzi(): String = ""; fun c(queue: Any?) {}; fun zzc(tag: String?) {} }
class zzapn { @JvmField var zzb: Entry? = null; class Entry { @JvmField var zze = 0L } }
object zzapt {
    @JvmField var zzb = false
    @JvmStatic fun zza(format: String, vararg args: Any?) {}
    @JvmStatic fun zzb(format: String, vararg args: Any?) {}
    @JvmStatic fun zzc(format: String, vararg args: Any?) {}
}
class zzbbn {
    open class Message { fun zzbp(): Any? = null }
    class zzt { class zza { fun zzY() = Message(); fun zzaa(app: zzbbn.zza.zzb?) {}; fun zzG() = Message(); fun zzI(device: zzm.zza?) {}; fun zzh(value: String?) {} } }
    class zzm { class zza { fun zzd(value: String?) {}; fun zzs(value: zzar?) {} } }
    class zzar
    class zza { class zza; class zzb { fun zzc(value: zza?) {} } }
}
object zzbeb { @JvmField val zzc = Flag(); class Flag { fun zze(): Any = false } }
class zzbf(@JvmField val zza: Int) { fun zza(index: Int) = Format(); class Format { @JvmField var zzv = 0; @JvmField var zzw = 0; fun zzc() = -1 } }
object zzbjk { @JvmField val zzo_2 = Registry(); class Registry { fun zzb(id: String, callback: Any?) {} } }
class zzbnj { fun zza() {} }
class zzbnq { fun zzb(name: String?, json: JSONObject) {} }
class zzboh { @JvmField val b = Codec(); @JvmField var d: String? = null; class Codec { fun zzb_3(args: Any?): Any? = args } }
class zzbzm { fun zzd(error: Throwable) {} }
class zzcek {
    fun zzC(): Config? = null
    fun zzaC(): Common? = null
    fun getContext(): Context? = null
    class Config { @JvmField var zzai = false; @JvmField var zzax: Any? = null; @JvmField var zzS = false; @JvmField var zzad: Any? = null }
    class Common { @JvmField var zzb: String? = null }
}
class zzcmi {
    @JvmField val e = Queue()
    fun zza(url: String?, sender: zzfjv, time: Any?, signals: Any?) {}
    class Queue { fun zza(task: Runnable?) {} }
    companion object { @JvmStatic fun zzc(url: String?) = false }
}
class zzcok { fun zzt() {}; fun zzr() = Info(); fun zzn() = Info(); class Info { @JvmField var zzb: String? = null; fun zze(): Any? = null } }
class zzcpp { fun zzc() = Errors(); fun zzb() = Listener(); class Errors { fun zzg(error: Throwable) = AdError() }; class Listener { fun zzdN(error: AdError) {} }; class AdError { @JvmField var zza = 0 } }
object zzdua { @JvmStatic fun zzd(value: Any?): Any? = value }
object zzduh { @JvmStatic fun zza(timestamp: Long, a: Any?, b: Any?, component: w9_2?, label: String?) = zzdug() }
object zzdul { @JvmStatic fun zza(timestamp: Long, a: Any?, b: Any?, component: w9_2?, label: String?) = zzduk() }
class zzecn { fun zze(click: zzecp) {} }
class zzecp(timestamp: Long, adUnitId: String?, url: String?, clickType: Int)
class zzejb { @JvmField val b = Loader(); class Loader { fun zzb(a: zzfcu?, b: zzfcj?, c: zzeec?): Any? = null } }
class zzeyx {
    @JvmField var m = false
    @JvmField var n: zzcpp.AdError? = null
    @JvmField val i = zzfib()
    @JvmField val h = zzfib()
    @JvmField val j = zzfhr()
    fun zzc() {}
    fun a() {}
}
object zzfdz { @JvmStatic fun zza(code: Int, error: Throwable, tag: String) {} }
class zzfhr { fun zzd(v: Boolean) {}; fun zzg(v: String?) {}; fun zzi(v: Any?) {}; fun zzm(): Any? = null; fun zzj(e: Throwable) {}; fun zzh(e: zzcpp.AdError) {}; fun zzc(): Any? = null }
class zzfib { fun zze(v: String?) {}; fun zzg(v: Any?) {}; fun zza(e: zzfhr) {}; fun zzh() {}; fun zzf(e: zzcpp.AdError) {}; fun zzb(v: Any?) {}; fun zzd(v: Any?) {} }
class zzfjv { fun zzb(url: String?, signals: Any?, a: Any?, b: Any?) {} }
class zzgjw { fun zzf(item: Any?): zzgjw = this; fun zzi(): List<*> = emptyList<Any>() }
object zzhqf { @JvmStatic fun zzc(value: Any?, type: Class<*>) {} }
class zzxo { @JvmField var zzi = 0; @JvmField var zzj = 0; @JvmField var zzl = false }
