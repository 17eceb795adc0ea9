/*
 * Fills a given encoder registry by pairing a fixed list of classes, each with the encoder held in
 * the static zza field of a matching class. A single shared instance, created once when the class
 * is initialized, exposes this as an EncoderConfigurator. Callers pass a registry to configure,
 * which makes 236 registerEncoder calls in a fixed order and keeps no state of its own between
 * calls. Because nothing is read back from the registry, the calls do not depend on one another,
 * and the registry holds the resulting class-to-encoder mapping.
 */
package com.google.android.gms.internal.mlkit_genai_speech;

import unnamed.EncoderConfigurator;
import unnamed.EncoderRegistry;

/**
 * The class is final with no fields besides the shared instance, so every configuration it can
 * apply is the fixed list written out in configure.
 */
public final class zzvn implements EncoderConfigurator {
    /**
     * The only instance, typed as the interface so holders see nothing but configure; it is final
     * and set once in the static initializer, so it is never reassigned or null once the class is
     * initialized.
     */
    public static final EncoderConfigurator zza;

    static {
        // Runs during class initialization, on the first read of zza. The JVM performs class
        // initialization once and makes other threads wait until it finishes, so every reader sees
        // this same instance.
        zza = new zzvn();
    }

    /**
     * A private constructor means no code outside this class can create a second configurator, and
     * zza stays the only one.
     */
    private zzvn() {
    }

    /**
     * Has no instance state and changes nothing here, so it can be applied to any number of
     * registries and gives each the same mappings; what a registry does if the same class is
     * registered on it twice is up to that registry.
     */
    @Override
    public final void configure(EncoderRegistry registry) {
        // A class literal such as zzxt.class does not initialize zzxt, but reading zzqj.zza does
        // initialize zzqj if it has not been initialized yet. So the first configure call can
        // initialize every encoder class named below, in the order their lines appear.
        registry.registerEncoder(zzxt.class, zzqj.zza);
        registry.registerEncoder(zzacv.class, zzvd.zza);
        registry.registerEncoder(zzxu.class, zzqk.zza);
        registry.registerEncoder(zzxx.class, zzqm.zza);
        registry.registerEncoder(zzxv.class, zzql.zza);
        registry.registerEncoder(zzxw.class, zzqn.zza);
        registry.registerEncoder(zzwh.class, zzox.zza);
        registry.registerEncoder(zzwg.class, zzow.zza);
        registry.registerEncoder(zzxf.class, zzpy.zza);
        registry.registerEncoder(zzaat.class, zztl.zza);
        registry.registerEncoder(zzwf.class, zzov.zza);
        // Each line is independent: the key class and its encoder are matched only by sharing a
        // line, so adding a type means adding one more call with its class literal and its
        // encoder's field, and deleting a line drops just that class from what this method
        // registers.
        registry.registerEncoder(zzwe.class, zzou.zza);
        registry.registerEncoder(zzzd.class, zzrv.zza);
        registry.registerEncoder(zzadp.class, zzpr.zza);
        registry.registerEncoder(zzxb.class, zzpu.zza);
        registry.registerEncoder(zzwz.class, zzpq.zza);
        registry.registerEncoder(zzze.class, zzrw.zza);
        registry.registerEncoder(zzaaq.class, zzti.zza);
        registry.registerEncoder(zzaar.class, zztj.zza);
        registry.registerEncoder(zzaap.class, zzth.zza);
        registry.registerEncoder(zzyb.class, zzqt.zza);
        registry.registerEncoder(zzado.class, zzoe.zza);
        registry.registerEncoder(zzyc.class, zzqu.zza);
        registry.registerEncoder(zzzm.class, zzse.zza);
        registry.registerEncoder(zzzp.class, zzsh.zza);
        registry.registerEncoder(zzzo.class, zzsg.zza);
        registry.registerEncoder(zzzn.class, zzsf.zza);
        registry.registerEncoder(zzzy.class, zzsq.zza);
        registry.registerEncoder(zzzz.class, zzsr.zza);
        registry.registerEncoder(zzaab.class, zzst.zza);
        registry.registerEncoder(zzaaa.class, zzss.zza);
        // The encoder argument is read at the moment of the call, not cached. If a referenced
        // class were still in the middle of its own static initialization on this same thread,
        // Java would hand back that field's default value here rather than a finished encoder.
        registry.registerEncoder(zzya.class, zzqs.zza);
        registry.registerEncoder(zzaac.class, zzsu.zza);
        registry.registerEncoder(zzaad.class, zzsv.zza);
        registry.registerEncoder(zzaae.class, zzsw.zza);
        registry.registerEncoder(zzaaf.class, zzsx.zza);
        registry.registerEncoder(zzaaj.class, zzta.zza);
        registry.registerEncoder(zzaai.class, zztb.zza);
        registry.registerEncoder(zzzx.class, zzsm.zza);
        registry.registerEncoder(zzxj.class, zzqd.zza);
        registry.registerEncoder(zzzv.class, zzso.zza);
        registry.registerEncoder(zzzu.class, zzsn.zza);
        registry.registerEncoder(zzzw.class, zzsp.zza);
        registry.registerEncoder(zzaas.class, zztk.zza);
        registry.registerEncoder(zzadb.class, zzvj.zza);
        registry.registerEncoder(zzvt.class, zzoj.zza);
        registry.registerEncoder(zzvr.class, zzoh.zza);
        registry.registerEncoder(zzvq.class, zzog.zza);
        registry.registerEncoder(zzvs.class, zzoi.zza);
        registry.registerEncoder(zzvv.class, zzol.zza);
        registry.registerEncoder(zzvu.class, zzok.zza);
        registry.registerEncoder(zzvw.class, zzom.zza);
        registry.registerEncoder(zzvx.class, zzon.zza);
        registry.registerEncoder(zzvy.class, zzoo.zza);
        registry.registerEncoder(zzvz.class, zzop.zza);
        registry.registerEncoder(zzwa.class, zzoq.zza);
        // The calls run strictly top to bottom. If any registerEncoder call throws, the rest are
        // skipped and the registry keeps only the mappings registered above the failing line,
        // since nothing here catches the exception or undoes earlier calls.
        registry.registerEncoder(zzmi.class, zzoa.zza);
        registry.registerEncoder(zzmk.class, zzoc.zza);
        registry.registerEncoder(zzmj.class, zzob.zza);
        registry.registerEncoder(zzxh.class, zzqb.zza);
        registry.registerEncoder(zzwi.class, zzoy.zza);
        registry.registerEncoder(zzkv.class, zzmm.zza);
        registry.registerEncoder(zzku.class, zzmn.zza);
        registry.registerEncoder(zzwx.class, zzpo.zza);
        registry.registerEncoder(zzkx.class, zzmo.zza);
        registry.registerEncoder(zzkw.class, zzmp.zza);
        registry.registerEncoder(zzlj.class, zzna.zza);
        registry.registerEncoder(zzli.class, zznb.zza);
        registry.registerEncoder(zzkz.class, zzmq.zza);
        registry.registerEncoder(zzky.class, zzmr.zza);
        registry.registerEncoder(zzlp.class, zzng.zza);
        registry.registerEncoder(zzlo.class, zznh.zza);
        registry.registerEncoder(zzlt.class, zznk.zza);
        registry.registerEncoder(zzls.class, zznl.zza);
        registry.registerEncoder(zzmf.class, zznw.zza);
        registry.registerEncoder(zzme.class, zznx.zza);
        registry.registerEncoder(zzlv.class, zznm.zza);
        registry.registerEncoder(zzlu.class, zznn.zza);
        registry.registerEncoder(zzlx.class, zzno.zza);
        registry.registerEncoder(zzlw.class, zznp.zza);
        registry.registerEncoder(zzadj.class, zzto.zza);
        // Reordering these lines changes only the order in which the registry receives the pairs.
        // No line in this method reads anything the registry stores, so the list itself has no
        // required order.
        registry.registerEncoder(zzadc.class, zzoz.zza);
        registry.registerEncoder(zzadg.class, zzqr.zza);
        registry.registerEncoder(zzadf.class, zzqq.zza);
        registry.registerEncoder(zzadd.class, zzps.zza);
        registry.registerEncoder(zzadi.class, zztn.zza);
        registry.registerEncoder(zzadh.class, zztm.zza);
        registry.registerEncoder(zzadk.class, zztp.zza);
        registry.registerEncoder(zzade.class, zzpz.zza);
        registry.registerEncoder(zzadn.class, zzvl.zza);
        registry.registerEncoder(zzadm.class, zzvm.zza);
        registry.registerEncoder(zzadl.class, zzvk.zza);
        registry.registerEncoder(zzaav.class, zztr.zza);
        registry.registerEncoder(zzxg.class, zzqa.zza);
        registry.registerEncoder(zzxk.class, zzqe.zza);
        registry.registerEncoder(zzvp.class, zzof.zza);
        registry.registerEncoder(zzxc.class, zzpv.zza);
        registry.registerEncoder(zzxi.class, zzqc.zza);
        registry.registerEncoder(zzwy.class, zzpp.zza);
        registry.registerEncoder(zzwk.class, zzpb.zza);
        registry.registerEncoder(zzwl.class, zzpc.zza);
        registry.registerEncoder(zzwj.class, zzpa.zza);
        registry.registerEncoder(zzwm.class, zzpd.zza);
        registry.registerEncoder(zzyw.class, zzro.zza);
        registry.registerEncoder(zzmh.class, zznz.zza);
        registry.registerEncoder(zzmg.class, zzny.zza);
        registry.registerEncoder(zzxz.class, zzqp.zza);
        registry.registerEncoder(zzxy.class, zzqo.zza);
        registry.registerEncoder(zzkt.class, zzml.zza);
        registry.registerEncoder(zzacy.class, zzvg.zza);
        registry.registerEncoder(zzada.class, zzvi.zza);
        registry.registerEncoder(zzacz.class, zzvh.zza);
        registry.registerEncoder(zzvo.class, zzod.zza);
        registry.registerEncoder(zzwd.class, zzot.zza);
        registry.registerEncoder(zzwc.class, zzos.zza);
        registry.registerEncoder(zzwb.class, zzor.zza);
        registry.registerEncoder(zzza.class, zzrs.zza);
        registry.registerEncoder(zzzc.class, zzru.zza);
        registry.registerEncoder(zzzb.class, zzrt.zza);
        registry.registerEncoder(zzlh.class, zzmy.zza);
        registry.registerEncoder(zzlg.class, zzmz.zza);
        registry.registerEncoder(zzzf.class, zzrx.zza);
        registry.registerEncoder(zzzi.class, zzsa.zza);
        registry.registerEncoder(zzzg.class, zzry.zza);
        registry.registerEncoder(zzzh.class, zzrz.zza);
        registry.registerEncoder(zzll.class, zznc.zza);
        registry.registerEncoder(zzlk.class, zznd.zza);
        // The key classes are written here only as class literals, so this method needs them to be
        // loadable but never creates or initializes them; only the encoder classes on the
        // right-hand side are initialized by these calls.
        registry.registerEncoder(zzaca.class, zzuu.zza);
        registry.registerEncoder(zzabz.class, zzut.zza);
        registry.registerEncoder(zzacw.class, zzve.zza);
        registry.registerEncoder(zzacx.class, zzvf.zza);
        registry.registerEncoder(zzzq.class, zzsi.zza);
        registry.registerEncoder(zzzt.class, zzsl.zza);
        registry.registerEncoder(zzzr.class, zzsj.zza);
        registry.registerEncoder(zzzs.class, zzsk.zza);
        registry.registerEncoder(zzxe.class, zzpx.zza);
        registry.registerEncoder(zzlr.class, zzni.zza);
        registry.registerEncoder(zzlq.class, zznj.zza);
        registry.registerEncoder(zzxd.class, zzpw.zza);
        registry.registerEncoder(zzxa.class, zzpt.zza);
        registry.registerEncoder(zzzj.class, zzsb.zza);
        registry.registerEncoder(zzzl.class, zzsd.zza);
        registry.registerEncoder(zzzk.class, zzsc.zza);
        registry.registerEncoder(zzln.class, zzne.zza);
        registry.registerEncoder(zzlm.class, zznf.zza);
        registry.registerEncoder(zzyq.class, zzri.zza);
        registry.registerEncoder(zzyr.class, zzrj.zza);
        registry.registerEncoder(zzys.class, zzrk.zza);
        registry.registerEncoder(zzld.class, zzmu.zza);
        registry.registerEncoder(zzlc.class, zzmv.zza);
        registry.registerEncoder(zzyn.class, zzrf.zza);
        registry.registerEncoder(zzyo.class, zzrg.zza);
        registry.registerEncoder(zzyp.class, zzrh.zza);
        registry.registerEncoder(zzlb.class, zzms.zza);
        registry.registerEncoder(zzla.class, zzmt.zza);
        registry.registerEncoder(zzyt.class, zzrl.zza);
        registry.registerEncoder(zzyu.class, zzrm.zza);
        registry.registerEncoder(zzyv.class, zzrn.zza);
        registry.registerEncoder(zzlf.class, zzmw.zza);
        registry.registerEncoder(zzle.class, zzmx.zza);
        registry.registerEncoder(zzabx.class, zzuq.zza);
        registry.registerEncoder(zzabw.class, zzur.zza);
        registry.registerEncoder(zzxl.class, zzqf.zza);
        registry.registerEncoder(zzxn.class, zzqh.zza);
        registry.registerEncoder(zzxm.class, zzqg.zza);
        registry.registerEncoder(zzxo.class, zzqi.zza);
        registry.registerEncoder(zzaak.class, zztc.zza);
        registry.registerEncoder(zzaal.class, zztd.zza);
        registry.registerEncoder(zzmb.class, zzns.zza);
        registry.registerEncoder(zzma.class, zznt.zza);
        // As above, each encoder comes from a static field read once per call. A second configure
        // call on another registry passes the same field values again, since those fields are not
        // reassigned by any code shown here.
        registry.registerEncoder(zzacp.class, zzuz.zza);
        registry.registerEncoder(zzaag.class, zzsy.zza);
        registry.registerEncoder(zzaah.class, zzsz.zza);
        registry.registerEncoder(zzlz.class, zznq.zza);
        registry.registerEncoder(zzly.class, zznr.zza);
        registry.registerEncoder(zzaby.class, zzus.zza);
        registry.registerEncoder(zzym.class, zzqw.zza);
        registry.registerEncoder(zzyl.class, zzre.zza);
        registry.registerEncoder(zzyi.class, zzrb.zza);
        registry.registerEncoder(zzyh.class, zzra.zza);
        registry.registerEncoder(zzyj.class, zzrc.zza);
        registry.registerEncoder(zzyk.class, zzrd.zza);
        registry.registerEncoder(zzyg.class, zzqz.zza);
        registry.registerEncoder(zzyd.class, zzqv.zza);
        registry.registerEncoder(zzyf.class, zzqy.zza);
        registry.registerEncoder(zzye.class, zzqx.zza);
        registry.registerEncoder(zzyy.class, zzrq.zza);
        registry.registerEncoder(zzwv.class, zzpm.zza);
        registry.registerEncoder(zzyx.class, zzrp.zza);
        registry.registerEncoder(zzyz.class, zzrr.zza);
        registry.registerEncoder(zzwu.class, zzpj.zza);
        registry.registerEncoder(zzww.class, zzpn.zza);
        registry.registerEncoder(zzaau.class, zztq.zza);
        registry.registerEncoder(zzwt.class, zzpl.zza);
        registry.registerEncoder(zzws.class, zzpk.zza);
        registry.registerEncoder(zzaam.class, zzte.zza);
        registry.registerEncoder(zzacs.class, zzvc.zza);
        registry.registerEncoder(zzaao.class, zztg.zza);
        registry.registerEncoder(zzaan.class, zztf.zza);
        registry.registerEncoder(zzacq.class, zzva.zza);
        registry.registerEncoder(zzmd.class, zznu.zza);
        registry.registerEncoder(zzmc.class, zznv.zza);
        registry.registerEncoder(zzacr.class, zzvb.zza);
        registry.registerEncoder(zzwr.class, zzpi.zza);
        registry.registerEncoder(zzwq.class, zzph.zza);
        registry.registerEncoder(zzwp.class, zzpg.zza);
        registry.registerEncoder(zzwo.class, zzpe.zza);
        registry.registerEncoder(zzwn.class, zzpf.zza);
        // This block and the ones after it follow the same pattern as the rest. Each call adds one
        // class-to-encoder pair, and no branch or condition skips any of them, so every call made
        // to configure issues all 236 registrations.
        registry.registerEncoder(zzabt.class, zzun.zza);
        registry.registerEncoder(zzabu.class, zzuo.zza);
        registry.registerEncoder(zzabi.class, zzuc.zza);
        registry.registerEncoder(zzabm.class, zzug.zza);
        registry.registerEncoder(zzabj.class, zzud.zza);
        registry.registerEncoder(zzabq.class, zzuk.zza);
        registry.registerEncoder(zzabn.class, zzuh.zza);
        registry.registerEncoder(zzabs.class, zzum.zza);
        registry.registerEncoder(zzabr.class, zzul.zza);
        registry.registerEncoder(zzabl.class, zzuf.zza);
        registry.registerEncoder(zzabk.class, zzue.zza);
        registry.registerEncoder(zzabp.class, zzuj.zza);
        registry.registerEncoder(zzabo.class, zzui.zza);
        registry.registerEncoder(zzabf.class, zzub.zza);
        registry.registerEncoder(zzabe.class, zzua.zza);
        registry.registerEncoder(zzabd.class, zztz.zza);
        registry.registerEncoder(zzaba.class, zztw.zza);
        registry.registerEncoder(zzabc.class, zzty.zza);
        registry.registerEncoder(zzabb.class, zztx.zza);
        registry.registerEncoder(zzaaw.class, zzts.zza);
        registry.registerEncoder(zzabv.class, zzup.zza);
        registry.registerEncoder(zzaaz.class, zztv.zza);
        registry.registerEncoder(zzaax.class, zztt.zza);
        registry.registerEncoder(zzaay.class, zztu.zza);
        registry.registerEncoder(zzacg.class, zzuw.zza);
        registry.registerEncoder(zzaco.class, zzuy.zza);
        registry.registerEncoder(zzack.class, zzux.zza);
        // The last registration; after it the method returns without touching the registry again,
        // so a completed configure leaves the registry with whatever it held before plus the pairs
        // sent here.
        registry.registerEncoder(zzacd.class, zzuv.zza);
    }
}
