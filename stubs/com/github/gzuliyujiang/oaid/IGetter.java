// Stand-in for the OAID library's callback: receives the advertising id
// or the error that prevented getting it.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
