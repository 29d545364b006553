/*
 * Keeps a constant list of Android application package names in one static field, created when the
 * class first loads. Nothing here checks the device; the list is only data for other code to read.
 */
package app.support;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class RootPackageList {
    /**
     * listOf over an array gives a list backed by that array, so add and remove throw
     * UnsupportedOperationException. Entries are exact, case-sensitive names. A lookup such as
     * contains matches only a full name, so a package whose name just starts with one of these
     * entries does not match. Adding an entry means editing the array literal.
     */
    @NotNull
    public static final List rootPackages = CollectionsKt.listOf(new String[]{"com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.kingo.root", "com.kingroot.kinguser", "com.alephzain.framaroot", "com.geohot.towelroot", "com.noshufou.android.su", "com.yellowes.su", "com.devadvance.rootcloak", "com.amphoras.hidemyroot", "com.forma.rootcloak", "com.forma.rootcloakplus", "com.termux", "jackpal.androidterm", "yarolegovich.materialterminal", "com.shellterm", "com.linuxonandroid", "org.connectbot", "com.androidterm", "com.zimperium", "org.zaproxy.zap", "com.evilsocket.dsploit", "com.mwr.dz", "org.owasp.seraphimdroid", "com.burp", "com.proxyman.android", "com.netmonitor", "com.bluestacks.appplayer", "com.bignox.app", "com.microvirt.launcher", "com.genymotion.cloud", "com.ldplayer.app", "com.koplayer", "com.memu.launcher", "com.androidemulator", "org.anbox", "com.ram.memory.booster.cpu.saver", "com.oneclickroot", "com.ramdroid.appquarantine", "com.koushikdutta.rommanager", "com.jrummy.liberty.toolbox", "com.jrummy.root.browserfree", "com.roottools.rootbrowser", "com.keramidas.TitaniumBackup", "com.keramidas.TitaniumBackupPro", "com.chelpus.luckypatch", "com.dimonvideo.luckypatcher", "com.root.checker", "com.rootcheck", "com.rootverifier", "com.devadvance.rootcloakplus", "com.forma.sudo", "com.forma.sudopro", "com.forma.rootcloakxposed", "com.facia.apkhackone", "com.facia.gtasa.fix", "com.king.root.guide", "com.facia.wpswpaguide", "com.android.ide", "com.zd.box", "com.root.checker.superuser", "com.root.toolcase.lite", "com.facia.nokisresolver", "com.device.info.infortella", "com.insta.inspector", "com.toolcase.app", "com.root.tutorial", "lbt.iyv", "com.dev47apps.droidcam", "com.e2esoft.ivcam", "com.obs.camera", "com.elgato.epoccam", "com.kinoni.webcam", "com.vibe.vibecam", "com.wirelesscamera.virtualcam"});
}
