package com.stark.camera.kit.filter.customfilter;

import com.otaliastudios.cameraview.filter.BaseFilter;

/**
 * Stand-in for the camera kit's cartoon filter, which is not served: colours quantised to six levels
 * per channel, and black where the luminance changes sharply (edges).
 */
public class CartoonFilter extends BaseFilter {
    @Override
    public String getFragmentShader() {
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 vTextureCoord;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "float l(vec2 d) { return dot(texture2D(sTexture, vTextureCoord + d).rgb, vec3(0.299, 0.587, 0.114)); }\n"
                + "void main() {\n"
                + "  vec3 c = floor(texture2D(sTexture, vTextureCoord).rgb * 5.99) / 5.0;\n"
                + "  float e = abs(l(vec2(0.002, 0.0)) - l(vec2(-0.002, 0.0))) + abs(l(vec2(0.0, 0.002)) - l(vec2(0.0, -0.002)));\n"
                + "  gl_FragColor = vec4(c * (1.0 - step(0.2, e)), 1.0);\n"
                + "}\n";
    }
}
