// Stand-in for Jade's IBoxElement.
package snownee.jade.api.ui;

public interface IBoxElement {
}
