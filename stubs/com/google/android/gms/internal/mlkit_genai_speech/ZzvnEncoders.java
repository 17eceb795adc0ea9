// Stand-in for the MLKit speech client's value classes and their encoders that zzvn registers:
// each value class is empty, each encoder an enum singleton zza (lists taken from zzvn).
package com.google.android.gms.internal.mlkit_genai_speech;

interface Enc extends unnamed.kb3 {
    /**
     * encode ignores both arguments and writes nothing, while each encoder in the MLKit client
     * adds the value's fields to the encoding context it is given. Here the tests can check only
     * which encoder is registered for which class.
     */
    default void encode(Object value, Object context) {}
}

class zzxt{}class zzacv{}class zzxu{}class zzxx{}class zzxv{}class zzxw{}class zzwh{}class zzwg{}
class zzxf{}class zzaat{}class zzwf{}class zzwe{}class zzzd{}class zzadp{}class zzxb{}class zzwz{}
class zzze{}class zzaaq{}class zzaar{}class zzaap{}class zzyb{}class zzado{}class zzyc{}class zzzm{}
class zzzp{}class zzzo{}class zzzn{}class zzzy{}class zzzz{}class zzaab{}class zzaaa{}class zzya{}
class zzaac{}class zzaad{}class zzaae{}class zzaaf{}class zzaaj{}class zzaai{}class zzzx{}class zzxj{}
class zzzv{}class zzzu{}class zzzw{}class zzaas{}class zzadb{}class zzvt{}class zzvr{}class zzvq{}
class zzvs{}class zzvv{}class zzvu{}class zzvw{}class zzvx{}class zzvy{}class zzvz{}class zzwa{}
class zzmi{}class zzmk{}class zzmj{}class zzxh{}class zzwi{}class zzkv{}class zzku{}class zzwx{}
class zzkx{}class zzkw{}class zzlj{}class zzli{}class zzkz{}class zzky{}class zzlp{}class zzlo{}
class zzlt{}class zzls{}class zzmf{}class zzme{}class zzlv{}class zzlu{}class zzlx{}class zzlw{}
class zzadj{}class zzadc{}class zzadg{}class zzadf{}class zzadd{}class zzadi{}class zzadh{}class zzadk{}
class zzade{}class zzadn{}class zzadm{}class zzadl{}class zzaav{}class zzxg{}class zzxk{}class zzvp{}
class zzxc{}class zzxi{}class zzwy{}class zzwk{}class zzwl{}class zzwj{}class zzwm{}class zzyw{}
class zzmh{}class zzmg{}class zzxz{}class zzxy{}class zzkt{}class zzacy{}class zzada{}class zzacz{}
class zzvo{}class zzwd{}class zzwc{}class zzwb{}class zzza{}class zzzc{}class zzzb{}class zzlh{}
class zzlg{}class zzzf{}class zzzi{}class zzzg{}class zzzh{}class zzll{}class zzlk{}class zzaca{}
class zzabz{}class zzacw{}class zzacx{}class zzzq{}class zzzt{}class zzzr{}class zzzs{}class zzxe{}
class zzlr{}class zzlq{}class zzxd{}class zzxa{}class zzzj{}class zzzl{}class zzzk{}class zzln{}
class zzlm{}class zzyq{}class zzyr{}class zzys{}class zzld{}class zzlc{}class zzyn{}class zzyo{}
class zzyp{}class zzlb{}class zzla{}class zzyt{}class zzyu{}class zzyv{}class zzlf{}class zzle{}
class zzabx{}class zzabw{}class zzxl{}class zzxn{}class zzxm{}class zzxo{}class zzaak{}class zzaal{}
class zzmb{}class zzma{}class zzacp{}class zzaag{}class zzaah{}class zzlz{}class zzly{}class zzaby{}
class zzym{}class zzyl{}class zzyi{}class zzyh{}class zzyj{}class zzyk{}class zzyg{}class zzyd{}
class zzyf{}class zzye{}class zzyy{}class zzwv{}class zzyx{}class zzyz{}class zzwu{}class zzww{}
class zzaau{}class zzwt{}class zzws{}class zzaam{}class zzacs{}class zzaao{}class zzaan{}class zzacq{}
class zzmd{}class zzmc{}class zzacr{}class zzwr{}class zzwq{}class zzwp{}class zzwo{}class zzwn{}
class zzabt{}class zzabu{}class zzabi{}class zzabm{}class zzabj{}class zzabq{}class zzabn{}class zzabs{}
class zzabr{}class zzabl{}class zzabk{}class zzabp{}class zzabo{}class zzabf{}class zzabe{}class zzabd{}
class zzaba{}class zzabc{}class zzabb{}class zzaaw{}class zzabv{}class zzaaz{}class zzaax{}class zzaay{}
class zzacg{}class zzaco{}class zzack{}class zzacd{}

enum zzqj implements Enc{zza}enum zzvd implements Enc{zza}enum zzqk implements Enc{zza}enum zzqm implements Enc{zza}
enum zzql implements Enc{zza}enum zzqn implements Enc{zza}enum zzox implements Enc{zza}enum zzow implements Enc{zza}
enum zzpy implements Enc{zza}enum zztl implements Enc{zza}enum zzov implements Enc{zza}enum zzou implements Enc{zza}
enum zzrv implements Enc{zza}enum zzpr implements Enc{zza}enum zzpu implements Enc{zza}enum zzpq implements Enc{zza}
enum zzrw implements Enc{zza}enum zzti implements Enc{zza}enum zztj implements Enc{zza}enum zzth implements Enc{zza}
enum zzqt implements Enc{zza}enum zzoe implements Enc{zza}enum zzqu implements Enc{zza}enum zzse implements Enc{zza}
enum zzsh implements Enc{zza}enum zzsg implements Enc{zza}enum zzsf implements Enc{zza}enum zzsq implements Enc{zza}
enum zzsr implements Enc{zza}enum zzst implements Enc{zza}enum zzss implements Enc{zza}enum zzqs implements Enc{zza}
enum zzsu implements Enc{zza}enum zzsv implements Enc{zza}enum zzsw implements Enc{zza}enum zzsx implements Enc{zza}
enum zzta implements Enc{zza}enum zztb implements Enc{zza}enum zzsm implements Enc{zza}enum zzqd implements Enc{zza}
enum zzso implements Enc{zza}enum zzsn implements Enc{zza}enum zzsp implements Enc{zza}enum zztk implements Enc{zza}
enum zzvj implements Enc{zza}enum zzoj implements Enc{zza}enum zzoh implements Enc{zza}enum zzog implements Enc{zza}
enum zzoi implements Enc{zza}enum zzol implements Enc{zza}enum zzok implements Enc{zza}enum zzom implements Enc{zza}
enum zzon implements Enc{zza}enum zzoo implements Enc{zza}enum zzop implements Enc{zza}enum zzoq implements Enc{zza}
enum zzoa implements Enc{zza}enum zzoc implements Enc{zza}enum zzob implements Enc{zza}enum zzqb implements Enc{zza}
enum zzoy implements Enc{zza}enum zzmm implements Enc{zza}enum zzmn implements Enc{zza}enum zzpo implements Enc{zza}
enum zzmo implements Enc{zza}enum zzmp implements Enc{zza}enum zzna implements Enc{zza}enum zznb implements Enc{zza}
enum zzmq implements Enc{zza}enum zzmr implements Enc{zza}enum zzng implements Enc{zza}enum zznh implements Enc{zza}
enum zznk implements Enc{zza}enum zznl implements Enc{zza}enum zznw implements Enc{zza}enum zznx implements Enc{zza}
enum zznm implements Enc{zza}enum zznn implements Enc{zza}enum zzno implements Enc{zza}enum zznp implements Enc{zza}
enum zzto implements Enc{zza}enum zzoz implements Enc{zza}enum zzqr implements Enc{zza}enum zzqq implements Enc{zza}
enum zzps implements Enc{zza}enum zztn implements Enc{zza}enum zztm implements Enc{zza}enum zztp implements Enc{zza}
enum zzpz implements Enc{zza}enum zzvl implements Enc{zza}enum zzvm implements Enc{zza}enum zzvk implements Enc{zza}
enum zztr implements Enc{zza}enum zzqa implements Enc{zza}enum zzqe implements Enc{zza}enum zzof implements Enc{zza}
enum zzpv implements Enc{zza}enum zzqc implements Enc{zza}enum zzpp implements Enc{zza}enum zzpb implements Enc{zza}
enum zzpc implements Enc{zza}enum zzpa implements Enc{zza}enum zzpd implements Enc{zza}enum zzro implements Enc{zza}
enum zznz implements Enc{zza}enum zzny implements Enc{zza}enum zzqp implements Enc{zza}enum zzqo implements Enc{zza}
enum zzml implements Enc{zza}enum zzvg implements Enc{zza}enum zzvi implements Enc{zza}enum zzvh implements Enc{zza}
enum zzod implements Enc{zza}enum zzot implements Enc{zza}enum zzos implements Enc{zza}enum zzor implements Enc{zza}
enum zzrs implements Enc{zza}enum zzru implements Enc{zza}enum zzrt implements Enc{zza}enum zzmy implements Enc{zza}
enum zzmz implements Enc{zza}enum zzrx implements Enc{zza}enum zzsa implements Enc{zza}enum zzry implements Enc{zza}
enum zzrz implements Enc{zza}enum zznc implements Enc{zza}enum zznd implements Enc{zza}enum zzuu implements Enc{zza}
enum zzut implements Enc{zza}enum zzve implements Enc{zza}enum zzvf implements Enc{zza}enum zzsi implements Enc{zza}
enum zzsl implements Enc{zza}enum zzsj implements Enc{zza}enum zzsk implements Enc{zza}enum zzpx implements Enc{zza}
enum zzni implements Enc{zza}enum zznj implements Enc{zza}enum zzpw implements Enc{zza}enum zzpt implements Enc{zza}
enum zzsb implements Enc{zza}enum zzsd implements Enc{zza}enum zzsc implements Enc{zza}enum zzne implements Enc{zza}
enum zznf implements Enc{zza}enum zzri implements Enc{zza}enum zzrj implements Enc{zza}enum zzrk implements Enc{zza}
enum zzmu implements Enc{zza}enum zzmv implements Enc{zza}enum zzrf implements Enc{zza}enum zzrg implements Enc{zza}
enum zzrh implements Enc{zza}enum zzms implements Enc{zza}enum zzmt implements Enc{zza}enum zzrl implements Enc{zza}
enum zzrm implements Enc{zza}enum zzrn implements Enc{zza}enum zzmw implements Enc{zza}enum zzmx implements Enc{zza}
enum zzuq implements Enc{zza}enum zzur implements Enc{zza}enum zztc implements Enc{zza}enum zztd implements Enc{zza}
enum zzns implements Enc{zza}enum zznt implements Enc{zza}enum zzuz implements Enc{zza}enum zzsy implements Enc{zza}
enum zzsz implements Enc{zza}enum zznq implements Enc{zza}enum zznr implements Enc{zza}enum zzus implements Enc{zza}
enum zzqw implements Enc{zza}enum zzre implements Enc{zza}enum zzrb implements Enc{zza}enum zzra implements Enc{zza}
enum zzrc implements Enc{zza}enum zzrd implements Enc{zza}enum zzqz implements Enc{zza}enum zzqv implements Enc{zza}
enum zzqy implements Enc{zza}enum zzqx implements Enc{zza}enum zzrq implements Enc{zza}enum zzpm implements Enc{zza}
enum zzrp implements Enc{zza}enum zzrr implements Enc{zza}enum zzpj implements Enc{zza}enum zzpn implements Enc{zza}
enum zztq implements Enc{zza}enum zzpl implements Enc{zza}enum zzpk implements Enc{zza}enum zzte implements Enc{zza}
enum zzvc implements Enc{zza}enum zztg implements Enc{zza}enum zztf implements Enc{zza}enum zzva implements Enc{zza}
enum zznu implements Enc{zza}enum zznv implements Enc{zza}enum zzvb implements Enc{zza}enum zzpi implements Enc{zza}
enum zzph implements Enc{zza}enum zzpg implements Enc{zza}enum zzpe implements Enc{zza}enum zzpf implements Enc{zza}
enum zzun implements Enc{zza}enum zzuo implements Enc{zza}enum zzuc implements Enc{zza}enum zzug implements Enc{zza}
enum zzud implements Enc{zza}enum zzuk implements Enc{zza}enum zzuh implements Enc{zza}enum zzum implements Enc{zza}
enum zzul implements Enc{zza}enum zzuf implements Enc{zza}enum zzue implements Enc{zza}enum zzuj implements Enc{zza}
enum zzui implements Enc{zza}enum zzub implements Enc{zza}enum zzua implements Enc{zza}enum zztz implements Enc{zza}
enum zztw implements Enc{zza}enum zzty implements Enc{zza}enum zztx implements Enc{zza}enum zzts implements Enc{zza}
enum zzup implements Enc{zza}enum zztv implements Enc{zza}enum zztt implements Enc{zza}enum zztu implements Enc{zza}
enum zzuw implements Enc{zza}enum zzuy implements Enc{zza}enum zzux implements Enc{zza}enum zzuv implements Enc{zza}
