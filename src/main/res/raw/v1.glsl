// Coloured mesh faded by a light intensity that scales the whole premultiplied colour.
uniform mat4 u_MVPMatrix;
attribute vec4 a_Position;
attribute vec4 a_Color;
attribute float a_LightIntensity;
varying vec4 v_Color;

void main() {
    v_Color = a_Color * a_LightIntensity;
    gl_Position = u_MVPMatrix * a_Position;
}
