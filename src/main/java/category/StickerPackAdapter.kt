package category

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import ad.AdLoader
import ad.UnifiedAdViewHolder
import app.share.StickerApi
import app.sticker.ReportClickListener
import ivan.fernandez.publicidad.InterstitialAdManager
import java.util.Locale
import java.util.Random
import kotlin.math.roundToInt
import listeners.UndoClickListener
import model.StickerPack
import sticker.wastickerapps.animated.R

/**
 * Adaptador para la lista de stickers packs.
 */


class StickerPackAdapter
// Constructor de la clase. Recibe un `LayoutInflater` y una `Activity` para crear vistas y gestionar anuncios.
    (val inflater: LayoutInflater, val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The list order is the adapter order. Each Element's tipo must be one of the view type
    // constants in the companion, or onCreateViewHolder throws.
    val elements = ArrayList<Element>() // Lista de elementos que conformará el adaptador (puede ser pack o anuncio)
    val adLoader: AdLoader

    init {
        // One AdLoader is created per adapter, tied to the activity passed in.
        adLoader = AdLoader(activity)  // Inicializa AdLoader con la actividad
    }

    /**
     * Clase interna que modela los diferentes tipos de elementos que pueden aparecer en la lista.
     * Se utiliza para definir y diferenciar entre stickers packs, anuncios o elementos de carga.
     */
    data class Element(val posicion: Int, var tipo: Int, val nPack: Int, var pack: StickerPack?) {

        /**
         * Sobrescribir el método `equals` para comparar objetos de tipo `Element`.
         * Dos objetos `Element` son iguales si sus campos `posicion`, `tipo`, `nPack` y `pack` son iguales.
         */
        override fun equals(other: Any?): Boolean {
            // Verificar si el otro objeto es la misma referencia o si son de la misma clase.
            if (this === other) return true
            if (other !is Element) return false

            // Comparar los valores de cada atributo de la clase Element.
            if (posicion != other.posicion) return false
            // tipo and pack are var, so changing them after an Element is stored in a hash-based
            // collection changes its hash and breaks lookups.
            if (tipo != other.tipo) return false
            if (nPack != other.nPack) return false
            return pack == other.pack
        }

        /**
         * Sobrescribir el método `hashCode` para proporcionar un hash para objetos `Element`.
         * Es recomendable sobrescribir `hashCode` cuando se sobrescribe `equals`.
         * Este método calcula el hash basado en los valores de los atributos del objeto.
         */
        override fun hashCode(): Int {
            // This combines the same fields in the same order that equals compares, so equal
            // Elements hash alike. For example, posicion 1, tipo 1, nPack 0 and a null pack give
            // ((1·31+1)·31+0)·31+0 = 30752.
            var result = posicion
            result = 31 * result + tipo
            result = 31 * result + nPack
            result = 31 * result + (pack?.hashCode() ?: 0)
            return result
        }
    }


    /**
     * Devuelve el tipo de vista para un elemento en una posición específica.
     * El método diferencia entre diferentes tipos de elementos (como packs, anuncios, etc.) en función
     * de la posición y el estado de los elementos.
     *
     * @param position La posición del elemento en la lista.
     * @return El tipo de vista como un entero (definido por las constantes de tipo de vista).
     */
    override fun getItemViewType(position: Int): Int {
        // Verificar si el primer elemento de la lista tiene un pack válido y si la posición es el final de la lista
        return if (elements[0].pack != null &&  // Verificar si el primer elemento tiene un pack
            elements[0].pack!!.isValid &&       // Verificar si el pack es válido
            position == elements.size) {        // Comprobar si se ha alcanzado el final de la lista
            // The trailing slot at position == elements.size has no Element behind it, so it must
            // be typed here rather than read from the list. getItemCount only adds that slot when
            // the first pack is valid.
            AD  // Si es el final de la lista y hay un pack válido, devolver tipo AD
        } else {
            // Devolver el tipo de vista correspondiente al elemento en la posición actual
            elements[position].tipo
        }
    }

    /**
     * Devuelve la cantidad de elementos en la lista.
     * Si la lista contiene elementos, verifica si el primer elemento tiene un pack válido para ajustar
     * la cantidad total de elementos (incluyendo un posible anuncio adicional).
     *
     * @return El número total de elementos que se mostrarán en la lista.
     */
    override fun getItemCount(): Int {
        // Verificar si la lista tiene al menos un elemento
        return if (elements.size > 0) {
            // Si el primer elemento tiene un pack válido, aumentar el conteo en 1 (por algún tipo de ajuste con los anuncios)
            if (elements[0].pack != null && elements[0].pack!!.isValid) elements.size + 1 else elements.size
        } else {
            // Si la lista está vacía, devolver 0
            0
        }
    }

    /**
     * Vincula los datos a una vista en función del tipo de vista y la posición del elemento en la lista.
     * Este método es responsable de actualizar el contenido visual del holder en función del tipo de vista.
     *
     * @param holder El ViewHolder al que se le asignarán los datos.
     * @param position La posición del elemento en el RecyclerView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Verificar si el holder es una instancia de PackViewHolder y si la vista es de tipo sticker pack
        if (holder is PackViewHolder) {
            // Only pack rows index the list here. The extra AD slot at elements.size is bound as
            // an AdsViewHolder, so it never reaches this lookup.
            val element = elements[position]
            val pack = element.pack

            // Si el pack existe, actualizamos la vista con los datos correspondientes
            if (pack != null) {
                // Configurar la visibilidad de la animación de suscripción según si el pack es válido o no
                if (pack.isValid) {
                    holder.subcriciones.visibility = View.VISIBLE
                } else {
                    holder.subcriciones.visibility = View.GONE
                }

                // Establecer el nombre del pack en el TextView correspondiente
                holder.nombre.text = pack.title

                // Cargar la imagen del pack si existe
                pack.imageUrl?.let { imageUrl ->
                    holder.paquete.setImageURI(Uri.parse(imageUrl))
                }

                // Configurar el listener de clic para el pulsador
                holder.pulsador.setOnClickListener(PackClickListener(holder, this, pack))

                // Configurar el listener de clic para el botón de reporte
                holder.informe.setOnClickListener(ReportClickListener(this, pack, 1))
            }
        }

        // Obtener el tipo de vista para la posición actual
        val viewType = holder.itemViewType
        // The holder's own view type decides the branch. This is the value onCreateViewHolder was
        // given, so each cast below matches the holder it built.
        when (viewType) {
            // Vista de tipo anuncio
            AnuncioViewHolder -> {
                // Si los anuncios están habilitados, no hacemos nada, pero si están deshabilitados se oculta la vista anuncios.
                if (!InterstitialAdManager.adsEnabled) {
                    // A 0×0 layout collapses the ad row so it takes no space when ads are off.
                    // Nothing in this branch sets the size back, so a recycled holder keeps the
                    // zero size.
                    val params: RecyclerView.LayoutParams = RecyclerView.LayoutParams(0, 0)
                    holder.itemView.layoutParams = params
                }
            }

            // Vista de tipo carga (cargando un JSON aleatorio)
            Carga -> {
                // Cargar un archivo de animación JSON aleatorio para indicar la carga
                val json = "loading" + Random().nextInt(10) + ".json"  // Asegúrate de que los archivos estén disponibles
                // nextInt(10) returns 0..9, so the asset is one of loading0.json through
                // loading9.json. A new pick is made on every bind.
                val viewHolder = holder as LoadingViewHolder
                viewHolder.loging.setAnimation(json)
                viewHolder.loging.playAnimation()
            }

            // Vista de tipo anuncio (Ad)
            AD -> {
                // Configurar listener de clic en el contenedor de anuncios
                val adsViewHolder = holder as AdsViewHolder
                // The trailing AD slot gets an UndoClickListener with the argument 2 on every
                // bind.
                adsViewHolder.ads.setOnClickListener(UndoClickListener(this, 2))
            }
        }
    }

    /**
     * Crea el ViewHolder para un tipo de vista específico.
     * Este método se invoca para inflar el layout correspondiente a un tipo de elemento en la lista.
     *
     * @param parent El ViewGroup que contendrá la vista.
     * @param viewType El tipo de vista que se debe crear.
     * @return El ViewHolder correspondiente al tipo de vista.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            // Vista de carga
            Carga -> {
                val cargaGrupo = inflater.inflate(R.layout.activity_vista_sticker_pack_carga, parent, false)  // Inflar la vista de carga
                viewHolder = LoadingViewHolder(cargaGrupo)  // Crear LoadingViewHolder
            }
            // Vista de pack
            Pack -> {
                val vistaGrupo = inflater.inflate(R.layout.activity_vista_sticker_pack, parent, false)  // Inflar la vista del pack
                viewHolder = PackViewHolder(vistaGrupo)  // Crear PackViewHolder
            }
            // Vista de anuncios
            AD -> {
                val anunciosGrupo = inflater.inflate(R.layout.mas_pack, parent, false)  // Inflar la vista de anuncios
                viewHolder = AdsViewHolder(anunciosGrupo)  // Crear AdsViewHolder
            }
            // Vista web
            VistaWeb -> {
                val vistaGrupo = inflater.inflate(R.layout.activity_vista_sticker_pack_ads, parent, false)  // Inflar la vista web
                viewHolder = WebViewHolder(vistaGrupo)  // Crear WebViewHolder
            }
            AnuncioViewHolder -> {
                val anunciosGrupo = inflater.inflate(R.layout.ad_unified, parent, false)
                // Every unified ad row shares the single adLoader created with the adapter, rather
                // than getting its own.
                viewHolder = UnifiedAdViewHolder(anunciosGrupo, adLoader, activity)
            }
            // Si el tipo de vista no es válido, lanzar excepción
            else -> throw IllegalStateException("Unexpected value: $viewType")
        }
        // Any view type other than the five constants has already thrown above, so viewHolder is
        // always assigned here.
        return viewHolder
    }

    /**
     * Clase interna PackViewHolder
     * Este ViewHolder se utiliza para representar vistas que contienen información sobre
     * stickers packs.
     */
    class PackViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Contenedor principal del pack de stickers (el botón o vista interactiva).
         */
        val pulsador: LinearLayout

        /**
         * Imagen principal del pack de stickers.
         */
        val paquete: SimpleDraweeView

        /**
         * Nombre del pack de stickers.
         */
        val nombre: TextView
        /**
         * Botón de reporte de pack de stickers
         */
        val informe: ImageView

        /**
         * Indica si el pack es por suscripción.
         */
        val subcriciones: LottieAnimationView

        init {
            // Inicialización de los elementos de la vista usando findViewById.
            pulsador = view.findViewById(R.id.pulsador)
            paquete = view.findViewById(R.id.animacion_pack)
            nombre = view.findViewById(R.id.nombre)
            informe = view.findViewById(R.id.report)
            subcriciones = view.findViewById(R.id.subcriciones)
        }
    }

    /**
     * Clase interna LoadingViewHolder
     * Este ViewHolder se utiliza para mostrar una animación de carga en la lista de elementos.
     * Se reutiliza cuando se está cargando contenido, y se muestra una animación Lottie.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Vista de la animación Lottie que muestra el estado de carga.
         */
        val loging: LottieAnimationView = view.findViewById(R.id.loging)
    }

    /**
     * Clase interna WebViewHolder
     * Este ViewHolder se utiliza para mostrar contenido en una vista web dentro de la lista.
     * Es utilizado principalmente para mostrar banners de publicidad, pero puede adaptarse
     * para otras funcionalidades.
     */
    @SuppressLint("SetJavaScriptEnabled")
    inner class WebViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Altura de la vista web en dp.
         */
        private val BANNER_HEIGHT_DP = 92

        /**
         * The page is loaded once when the holder is created. onBindViewHolder has no VistaWeb
         * branch, so rebinding a recycled holder does not reload it.
         */
        init {
            // Crear un WebClient personalizado para manejar errores y redirecciones
            class ClienteWeb(private val web: WebView) : WebViewClient() {

                /**
                 * INVISIBLE keeps the 92 dp row in the layout but hides the failed page. GONE
                 * would collapse it instead.
                 */
                override fun onReceivedError(vista: WebView, codigo: Int, descripcion: String, url: String) {
                    // Si se recibe un error al cargar la página, se oculta la vista
                    web.visibility = View.INVISIBLE
                }

                /**
                 * Returning true stops the WebView from navigating itself. Every link is handed to
                 * an external ACTION_VIEW activity.
                 */
                override fun shouldOverrideUrlLoading(vista: WebView, url: String): Boolean {
                    // Todo enlace se abre fuera de la vista web mediante un Intent
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    vista.context.startActivity(i)
                    return true
                }
            }

            // ChromeClient para manejar el progreso de la carga y aplicar efectos de animación
            class ClienteJavaScript : WebChromeClient() {


                /**
                 * Each WebView gets its own ClienteJavaScript, so this flag limits the fade-in to
                 * once per holder, even if progress reports 100 again.
                 */
                private var delay = false  // Flag para evitar múltiples animaciones

                override fun onProgressChanged(vista: WebView, progreso: Int) {
                    // Si el progreso llega al 100% y la animación no se ha aplicado aún, se aplican efectos de fade-in
                    if (progreso == 100 && !delay) {
                        delay = true
                        // This is the only place that raises alpha from the 0 set below. Until
                        // loading reaches 100, the page stays fully transparent.
                        vista.animate().alpha(1f).setDuration(300L).setInterpolator(DecelerateInterpolator()).start()
                    }
                }
            }

            // Inicializar los elementos de la vista (en este caso, el contenedor y el WebView)
            val pulsador = view.findViewById<LinearLayout>(R.id.pulsador)
            val context_ads = activity
            val web = WebView(context_ads)
            // Locale.toString() is appended as is, for example "es_ES" gives lang=es_ES.
            val idioma = Locale.getDefault()
            web.loadUrl(StickerApi.backendBase + "/stickers_info/android?lang=$idioma")  // Cargar la URL
            // Color 0 is fully transparent ARGB, so the row background shows through the page.
            web.setBackgroundColor(Color.TRANSPARENT)  // Establecer un fondo transparente para evitar sombras blancas
            web.settings.javaScriptEnabled = true  // Habilitar JavaScript en el WebView
            // dp is converted to pixels with the screen density. For example, 92 dp at density
            // 2.75 is 253 px, and at density 1.0 it is 92 px.
            pulsador.addView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (BANNER_HEIGHT_DP * activity.resources.displayMetrics.density).roundToInt()))  // Agregar la vista web al contenedor
            web.alpha = 0f  // La vista se oculta inicialmente hasta que la carga se complete
            web.webViewClient = ClienteWeb(web)  // Asignar el cliente de la web
            web.webChromeClient = ClienteJavaScript()  // Asignar el cliente JavaScript para manejar el progreso
        }
    }

    /**
     * Clase interna AdsViewHolder
     * Este ViewHolder se utiliza para representar vistas de anuncios en la lista.
     */
    class AdsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Contenedor de anuncios donde se mostrarán las publicidades.
         */
        val ads: LinearLayout

        init {
            // Inicialización de la vista con el elemento de anuncios
            ads = view.findViewById(R.id.mas_ads)
        }
    }

    // These values are the view types used by getItemViewType and onCreateViewHolder. AD is also
    // returned for the synthetic trailing slot.
    companion object {
        // Tipos de vista de la lista
        const val Carga = 0
        const val Pack = 1
        const val VistaWeb = 2
        const val AnuncioViewHolder = 3
        const val AD = 4
    }
}
