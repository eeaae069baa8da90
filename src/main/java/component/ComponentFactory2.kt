package component

import lego.LegoController

/**
 * A list adapter that hosts one home block and passes the page's lifecycle to the block's
 * controller.
 */
interface ComponentFactory2 {
    val legoController: LegoController
}
